/*
 * Robolectric tests of the screens that show pages and videos. Each Eid topic button must load a
 * numbered HTML asset into a WebView. Each video section of the stories menu must list a fixed
 * number of titles and hand a tapped row to the player screen. mediaplayer.getHTMLDataBuffer is
 * checked directly on written files for how it picks a video id.
 */
package com.talvotia.muslimkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PagesTest extends AppTest {

    @Test
    public void eachEidTopicOpensItsPage() {
        EidTopics topics = open(launch(), R.id.eid_topics, EidTopics.class);
        int[] buttons = {R.id.f6r, R.id.adha, R.id.head, R.id.month, R.id.moled};
        for (int n = 0; n < buttons.length; n++) {
            WebPageViewer viewer = open(topics, buttons[n], WebPageViewer.class);
            WebView page = viewer.findViewById(R.id.webview);
            // Button index n maps to asset eid_topic_n.html, so the buttons array must follow the
            // asset numbering: f6r is 0 and moled is 4.
            assertEquals("file:///android_asset/eid_topic_" + n + ".html", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void eachVideoSectionListsItsTitlesAndPlaysTheVideoOfItsPage() {
        stories menu = open(launch(), R.id.stories, stories.class);
        // Each entry holds the button, the row count and the prefix the player shows. Prophets has
        // 26 rows, so rows 0 and 25 are tapped and the player must show prophets-0 and
        // prophets-25.
        Object[][] sections = {
                {R.id.stories_of_prophets_button, 26, "prophets"}, {R.id.companions_lives_button, 19, "companions"},
                {R.id.islam_heroes_button, 6, "heroes"}, {R.id.wisdom_button, 19, "wisdom"}};
        for (Object[] section : sections) {
            MediaBrowser browser = open(menu, (Integer) section[0], MediaBrowser.class);
            ListView list = browser.findViewById(R.id.listView1);
            int rows = (Integer) section[1];
            assertEquals(rows, list.getAdapter().getCount());
            for (int n : new int[]{0, rows - 1}) {
                // No row view is passed, so the click handling must work from the position alone.
                list.performItemClick(null, n, n);
                mediaplayer player = next(browser, mediaplayer.class);
                // Runs the due main-looper tasks before the player text is read.
                idle(0);
                TextView video = player.findViewById(R.id.youtubeplayer);
                assertEquals(section[2] + "-" + n, video.getText().toString());
            }
        }
    }

    @Test
    public void videoIdIsTheLastYoutubeLinkOfThePageAndAnUnreadablePageOrOneWithoutALinkGivesNull() throws Exception {
        // The file is written to a temp directory and opened through a file URL. It holds two
        // YouTube links, and the id after the last one must win.
        File page = new File(Files.createTempDirectory("sdcard").toFile(), "page.html");
        Files.write(page.toPath(), ("<a href=\"https://www.youtube.com/watch/first\">x</a>\n"
                + "<iframe src=\"https://www.youtube.com/embed/second\" ></iframe>").getBytes(StandardCharsets.UTF_8));
        // second comes from the embed src, the later of the two links, not first from the watch
        // link.
        assertEquals("second", mediaplayer.getHTMLDataBuffer("file://" + page.getPath(), RuntimeEnvironment.getApplication()));
        // A missing asset must give null rather than throw.
        assertNull(mediaplayer.getHTMLDataBuffer("file:///android_asset/no-such-page.html", RuntimeEnvironment.getApplication()));
        Files.write(page.toPath(), "<p>no video yet</p>".getBytes(StandardCharsets.UTF_8));
        // A readable page that has no link also gives null.
        assertNull(mediaplayer.getHTMLDataBuffer("file://" + page.getPath(), RuntimeEnvironment.getApplication()));
    }
}
