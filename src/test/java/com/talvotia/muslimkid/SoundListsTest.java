/*
 * Robolectric tests of the sound lists, which download each file over HTTP from a local server the
 * test runs over the stubs/downloads tree. A row tap must mark the row as downloading, save the
 * file under the app's external files directory, play it, switch the icon to saved and store 1
 * under the row title in shared preferences. A second tap must play the saved copy without a new
 * request. Play All, a name that already ends in .mp3, a file missing on the server and the two
 * lists opened as QuranLiveRadio are each covered. The main looper is idled between short sleeps,
 * because downloads take real time.
 */
package com.talvotia.muslimkid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The lists download from the stand-in server: stubs/downloads served on 127.0.0.1:80. */
public class SoundListsTest extends AppTest {
    private HttpServer server;
    /**
     * Not final: the missing-file test swaps in an empty temp directory before it opens the list,
     * and the handler reads this field on every request.
     */
    private File root = new File("stubs/downloads");
    /**
     * Counts every request the server receives, so tests can prove that a saved file plays without
     * a new download.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Every list opened through openList, so the cleanup can stop each one.
     */
    private final List<SoundsStream> screens = new ArrayList<>();

    @Before
    public void serveDownloads() throws Exception {
        // Port 80 on the loopback interface; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The request path is resolved under root, so /koraan_kids/anasheed/nasheed_1.mp3 maps
            // to the file at that relative path.
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets 404 with no body. A length of -1 tells HttpServer that no body
            // follows, and an existing but empty file is sent the same way.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // each list's progress task runs until its sound is stopped
        for (SoundsStream screen : screens) screen.findViewById(R.id.stop).performClick();
        // Stops at once with no grace delay, and only after each list's playback has been stopped.
        server.stop(0);
    }

    private <T extends SoundsStream> T openList(Activity from, int id, Class<T> type) {
        T screen = open(from, id, type);
        screens.add(screen);
        return screen;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds in all, running queued main-thread work
        // on each pass so results posted back from downloads take effect.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop, so a condition met on the final pass still counts.
        if (!done.getAsBoolean()) fail("timed out");
    }

    private static RichItem row(SoundsStream screen, int position) {
        // Reads the adapter's item rather than the drawn row, so an icon change is seen even
        // before the list redraws.
        return screen.adapterr.getItem(position);
    }

    private static void tap(SoundsStream screen, int position) {
        ListView list = screen.findViewById(R.id.list);
        // getChildAt counts only the rows on screen, so the positions tapped must be visible.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static File savedFile(SoundsStream screen, String file) {
        // Saved files take the row's file name plus .mp3, inside the app's external files
        // directory.
        return new File(screen.getExternalFilesDir(null), file + ".mp3");
    }

    private static DataSource saved(SoundsStream screen, String file) {
        return DataSource.toDataSource(savedFile(screen, file).getAbsolutePath());
    }

    /** Taps row {@code position}, waits until its download plays and checks that it is saved. */
    private void downloadAndPlay(SoundsStream screen, int position, String file) throws Exception {
        tap(screen, position);
        assertEquals(R.drawable.dwning, row(screen, position).icon);
        // Waits until the saved copy's source is logged as played, which proves playback uses the
        // local file.
        await(() -> played.contains(saved(screen, file)));
        // The bytes are compared with the served file under koraan_kids/<nat>/, where nat is the
        // list's folder, such as anasheed.
        assertArrayEquals(Files.readAllBytes(new File(root, "koraan_kids/" + screen.nat + "/" + file + ".mp3").toPath()),
                Files.readAllBytes(savedFile(screen, file).toPath()));
        assertEquals(R.drawable.hdd, row(screen, position).icon);
        // The preferences file is named after the package and holds one int per title; 1 marks the
        // row as saved.
        assertEquals(1, screen.getSharedPreferences(screen.getPackageName(), Context.MODE_PRIVATE)
                .getInt(row(screen, position).title, 0));
    }

    @Test
    public void anasheedDownloadOncePlayStopAndPlayAll() throws Exception {
        SoundsStream screen = openList(launch(), R.id.anasheed, SoundsStream.class);
        ListView list = screen.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("أنشودة طلع البدر", ((TextView) first.findViewById(R.id.rich_item_title)).getText().toString());

        downloadAndPlay(screen, 0, "nasheed_1");
        // The request count after the first download; the second tap below must leave it
        // unchanged.
        int downloads = requests.get();
        tap(screen, 0);
        MediaPlayer player = screen.mp;
        assertEquals(saved(screen, "nasheed_1"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(downloads, requests.get());
        screen.findViewById(R.id.stop).performClick();
        // Stop must release the player and clear the field; END is the state a player reaches
        // after release.
        assertNull(screen.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Clears the log so that only Play All's sounds are compared, in order.
        played.clear();
        screen.findViewById(R.id.playall).performClick();
        // Waits until all three have played and mp is null again at the end of the list.
        await(() -> played.size() == 3 && screen.mp == null);
        assertEquals(Arrays.asList(saved(screen, "nasheed_1"), saved(screen, "nasheed_2"), saved(screen, "nasheed_3")), played);

        // Play All again while the second one plays starts the list over from the first
        screen.findViewById(R.id.playall).performClick();
        // invokeCompletionListener fakes the end of the current sound without waiting its full
        // second.
        shadowOf(screen.mp).invokeCompletionListener();
        screen.findViewById(R.id.playall).performClick();
        assertEquals(saved(screen, "nasheed_1"), shadowOf(screen.mp).getDataSource());
        shadowOf(screen.mp).invokeCompletionListener();
        assertEquals(saved(screen, "nasheed_2"), shadowOf(screen.mp).getDataSource());
    }

    @Test
    public void aFileNamedWithItsExtensionIsDownloadedOnceAndPlayed() throws Exception {
        SoundsStream screen = openList(launch(), R.id.anasheed, SoundsStream.class);
        // A filename entry may already carry .mp3, yet the saved file must still be nasheed_1.mp3.
        screen.filename.set(0, "nasheed_1.mp3");
        downloadAndPlay(screen, 0, "nasheed_1");
        // Exactly one request across the download and the playback.
        assertEquals(1, requests.get());
    }

    @Test
    public void fileMissingOnTheServerEndsInTheErrorDialog() throws Exception {
        // Set before the list opens, so every request gets 404.
        root = Files.createTempDirectory("empty").toFile();
        SoundsStream screen = openList(launch(), R.id.anasheed, SoundsStream.class);
        tap(screen, 1);
        // The failure must end in an alert titled IO ERROR whose message ends with the file's full
        // download URL on its own line.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("IO ERROR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith("\nhttp://downloads.example/koraan_kids/anasheed/nasheed_2.mp3"));
        // After the failure the row is back on the download icon, nothing is saved and no player
        // is left.
        assertEquals(R.drawable.dwn, row(screen, 1).icon);
        assertFalse(savedFile(screen, "nasheed_2").exists());
        assertNull(screen.mp);
    }

    private void checkRadio(QuranLiveRadio screen, String path, String firstFile) throws Exception {
        assertEquals(path, screen.nat);
        assertEquals(R.drawable.islamback,
                shadowOf(screen.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // Both lists opened this way must show three rows over the islamback drawable that comes
        // in the back extra.
        assertEquals(3, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        downloadAndPlay(screen, 0, firstFile);
    }

    @Test
    public void quranListOpensOnItsOwnListAndBackground() throws Exception {
        checkRadio(openList(launch(), R.id.quran, QuranLiveRadio.class), "quran_live_radio", "quran_1");
    }

    @Test
    public void audioStoriesOpenOnTheirOwnListAndBackground() throws Exception {
        stories menu = open(launch(), R.id.stories, stories.class);
        // The same activity class serves the audio stories with nat set to audio_stories, chosen
        // by the extras the stories menu sends.
        checkRadio(openList(menu, R.id.islamic_audio_stories_button, QuranLiveRadio.class), "audio_stories", "story_1");
    }
}
