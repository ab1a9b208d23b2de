/*
 * Robolectric test of the main menu on its own, run with the plain runner rather than through
 * AppTest, so no sound logging is set up. It taps each of the eleven menu buttons in turn. For
 * each it checks the shared typeface, the screen started, the pop counter kept by AppController,
 * and the extras that choose a list, a mode or a background.
 */
package com.talvotia.muslimkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.talvotia.muslimkid.Compass.Compass;
import com.talvotia.muslimkid.HowToPray.Activity_A;
import com.talvotia.muslimkid.games.games;
import com.talvotia.muslimkid.supplications.SupplicationsTable;
import com.talvotia.muslimkid.wallpaper.Wallpapers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does: AppController, then MainActivity. Run it alone with
 * mvn -B test -Dtest=MainActivityTest
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainMenuOpensEveryScreenInTheAppFontAndCountsOnePop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Read after setup, so the application must have set its instance by then.
        AppController app = AppController.getInstance();
        Object[][] buttons = {
                {R.id.hwo_to_pray, Activity_A.class}, {R.id.islamic_wallpapers, Wallpapers.class},
                {R.id.soar, MuslimKidActivity.class}, {R.id.little_moazen, MuslimKidActivity.class},
                {R.id.ad3yieh, SupplicationsTable.class}, {R.id.quran, QuranLiveRadio.class},
                {R.id.eid_topics, EidTopics.class}, {R.id.qibla, Compass.class}, {R.id.games, games.class},
                {R.id.stories, stories.class}, {R.id.anasheed, SoundsStream.class}};
        for (Object[] b : buttons) {
            Button button = main.findViewById((Integer) b[0]);
            assertNotNull(app.getFont());
            // assertSame requires every button to use the one Typeface object the controller
            // holds, not an equal copy.
            assertSame(app.getFont(), button.getTypeface());
            // Resetting to 0 before each tap means the expected 1 comes from that tap alone.
            app.setPopCout(0);
            button.performClick();
            // Takes the Intent that this tap started, so the loop checks exactly one launch per
            // button.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            assertEquals(1, app.getPopCout());
            // Two buttons share MuslimKidActivity and differ only in mode: 0 for soar and 2 for
            // little_moazen. QuranLiveRadio needs its back extra because its onCreate looks that
            // name up as a drawable.
            if (b[0].equals(R.id.soar)) assertEquals(0, next.getIntExtra("mode", -1));
            if (b[0].equals(R.id.little_moazen)) assertEquals(2, next.getIntExtra("mode", -1));
            if (b[0].equals(R.id.quran)) {
                assertEquals("quran_live_radio", next.getStringExtra("path"));
                assertEquals("islamback", next.getStringExtra("back"));
            }
            if (b[0].equals(R.id.anasheed)) assertEquals("anasheed", next.getStringExtra("path"));
        }
    }
}
