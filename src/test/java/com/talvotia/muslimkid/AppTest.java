package com.talvotia.muslimkid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Drives the app from MainActivity: every screen is built from the Intent the screen before it sent.
 * Each sound lasts 1 s, and the source of each one that starts playing is added to
 * {@link #played} once it has played 1 ms.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Each player adds at most one entry: its source when it first passes 1 ms. A new player on
     * the same source adds that source again.
     */
    protected final List<DataSource> played = new ArrayList<>();
    /**
     * Compared by identity, so each player instance counts once whatever equals it defines.
     */
    private final Set<MediaPlayer> started = Collections.newSetFromMap(new IdentityHashMap<>());

    @Before
    public void recordSounds() {
        // raw resources all lie in one file: tell them apart by their offset in it
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            // Runs only once playback passes 1 ms, so a player that is prepared but never started
            // is not recorded.
            info.scheduleEventAtOffset(1, (player, shadow) -> {
                if (started.add(player)) played.add(source);
            });
            return info;
        });
    }

    /** The data source of raw resource {@code name}, as the app's players see it. */
    protected static DataSource raw(String name) throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // An unknown name gives id 0, and openRawResourceFd then throws.
        int id = res.getIdentifier(name, "raw", RuntimeEnvironment.getApplication().getPackageName());
        try (AssetFileDescriptor afd = res.openRawResourceFd(id)) {
            // Built through the same offset transform as the app's players, so it equals the
            // source a player records for this resource.
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    protected static MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps view {@code id} of {@code from} and builds the screen that the tap started. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(from, type);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees the next one. If
        // nothing was started, it is null and this throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
