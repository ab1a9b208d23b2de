/*
 * Robolectric tests of the child recording screen. The path runs from the main menu's little
 * muezzin button to the surah list, then to one surah's verse rows, then into Childrecord for the
 * third verse. The first test follows a whole session: hearing the verse, recording, stopping and
 * playing the recording back, with button states checked at each step. The other tests build
 * Childrecord from the same Intent to cover a recorder that refuses to start and leaving the
 * screen while it records.
 */
package com.talvotia.muslimkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

public class LittleMuezzinTest extends AppTest {

    /** A recorder that the device refuses, as without the microphone permission. */
    @Implements(MediaRecorder.class)
    public static class RefusedRecorder extends ShadowMediaRecorder {
        /**
         * Replaces start for MediaRecorder in any test that names this shadow, so the screen's
         * start handler meets the exception on the first tap.
         */
        @Implementation
        protected void start() {
            throw new IllegalStateException("refused");
        }
    }

    /**
     * Replays the navigation but returns only the Intent for the third verse row, so a test can
     * build Childrecord itself with its own controller or shadows.
     */
    private static Intent verseThree() {
        MuslimKidActivity list = open(launch(), R.id.little_moazen, MuslimKidActivity.class);
        Befor rows = open(list, R.id.alnas, Befor.class);
        ((ViewGroup) ((ViewGroup) rows.findViewById(R.id.holder_of_stuff2)).getChildAt(2)).getChildAt(0).performClick();
        return shadowOf(rows).getNextStartedActivity();
    }

    @Test
    public void childHearsTheVerseThenRecordsAndPlaysItBack() throws Exception {
        MuslimKidActivity list = open(launch(), R.id.little_moazen, MuslimKidActivity.class);
        Befor rows = open(list, R.id.alnas, Befor.class);
        ViewGroup holder = rows.findViewById(R.id.holder_of_stuff2);
        // The surah holder has six rows. The first child of the row at index 2 must open verse
        // three.
        assertEquals(6, holder.getChildCount());
        ((ViewGroup) holder.getChildAt(2)).getChildAt(0).performClick();
        Childrecord record = next(rows, Childrecord.class);

        ImageView verse = record.findViewById(R.id.ImageViewrec);
        assertEquals(R.drawable.alnas3, shadowOf(verse.getBackground()).getCreatedFromResId());
        // The verse sound must come from the raw resource s_alnas3 and already be playing once the
        // screen is set up.
        assertEquals(raw("s_alnas3"), shadowOf(record.speech).getDataSource());
        assertTrue(record.speech.isPlaying());

        // Button rules: before recording, stop is off; while recording, start and playback are
        // off; after stop, playback turns on.
        assertFalse(record.findViewById(R.id.stopre).isEnabled());
        record.findViewById(R.id.start).performClick();
        assertFalse(record.findViewById(R.id.start).isEnabled());
        assertFalse(record.findViewById(R.id.playre).isEnabled());
        record.findViewById(R.id.stopre).performClick();
        assertTrue(record.findViewById(R.id.playre).isEnabled());
        record.findViewById(R.id.playre).performClick();
        // The recording path is fixed under external storage, and playback must use exactly this
        // file.
        String recording = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myrecording_.3gp";
        // One millisecond takes the player past the 1 ms event that AppTest schedules, which logs
        // the source into played.
        idle(1);
        // Only the last entry is checked, because the verse sound played earlier is also in the
        // log.
        assertEquals(DataSource.toDataSource(recording), played.get(played.size() - 1));
    }

    @Test
    @Config(shadows = RefusedRecorder.class)
    public void aRecordingThatCannotStartLeavesStopOff() {
        // The config installs RefusedRecorder, so the start tap throws inside the screen. The
        // screen must catch it, leave start enabled and keep stop off.
        Childrecord record = Robolectric.buildActivity(Childrecord.class, verseThree()).setup().get();
        record.findViewById(R.id.start).performClick();
        assertTrue(record.findViewById(R.id.start).isEnabled());
        assertFalse(record.findViewById(R.id.stopre).isEnabled());
    }

    @Test
    public void leavingWhileRecordingReleasesTheMicrophone() throws Exception {
        ActivityController<Childrecord> screen = Robolectric.buildActivity(Childrecord.class, verseThree()).setup();
        screen.get().findViewById(R.id.start).performClick();
        // The recorder field is private, so it is read by reflection; renaming myAudioRecorder in
        // Childrecord breaks this test.
        Field recorder = Childrecord.class.getDeclaredField("myAudioRecorder");
        recorder.setAccessible(true);
        ShadowMediaRecorder microphone = shadowOf((MediaRecorder) recorder.get(screen.get()));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, microphone.getState());
        // The full pause, stop, destroy sequence run while recording must leave the recorder
        // released, not just stopped.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, microphone.getState());
    }
}
