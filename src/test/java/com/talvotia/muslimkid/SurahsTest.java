/*
 * Walks from the launch screen to the surah list and into the three-verse viewer for nasr, then
 * checks what it shows and plays. It checks the intent extras, the row per verse and the image of
 * verse 2. It then plays a single verse and stops it, plays every verse in turn, and stops a
 * play-all run partway through. The play-all checks depend on the played list and on idle
 * advancing time, both from AppTest.
 */
package com.talvotia.muslimkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class SurahsTest extends AppTest {

    @Test
    public void surahShowsOneRowPerVerseAndPlaysThem() throws Exception {
        MuslimKidActivity list = open(launch(), R.id.soar, MuslimKidActivity.class);
        AyatViewer viewer = open(list, R.id.nasr, AyatViewer.class);
        // The viewer is expected to receive the verse count (3) and the surah name as extras; 0 is
        // the default that a missing extra would give.
        assertEquals(3, viewer.getIntent().getIntExtra("number", 0));
        assertEquals("nasr", viewer.getIntent().getStringExtra("name"));
        ViewGroup rows = viewer.findViewById(R.id.holder_of_stuff);
        assertEquals(3, rows.getChildCount());
        // Row index 1 is verse 2, and its third child is the verse image, which must be built from
        // drawable nasr2.
        Drawable verse2 = ((ImageView) ((ViewGroup) rows.getChildAt(1)).getChildAt(2)).getDrawable();
        assertEquals(R.drawable.nasr2, shadowOf(verse2).getCreatedFromResId());

        ((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
        // Tapping the second child of that row plays only that verse, so the player's source is
        // s_nasr2.
        assertEquals(raw("s_nasr2"), shadowOf(viewer.mp).getDataSource());
        assertTrue(viewer.mp.isPlaying());
        viewer.findViewById(R.id.stop).performClick();
        // Stop is expected to release the player, which leaves its shadow in the END state rather
        // than merely paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(viewer.mp).getState());

        // Cleared so that the next assertion sees only the sources played during the play-all run.
        played.clear();
        viewer.findViewById(R.id.pall).performClick();
        // 3500 ms is enough for all three verses to play one after another.
        idle(3500);
        assertEquals(Arrays.asList(raw("s_nasr1"), raw("s_nasr2"), raw("s_nasr3")), played);
        // After the last verse the counter ct is back at 0, ready for another run.
        assertEquals(0, viewer.ct);

        viewer.findViewById(R.id.pall).performClick();
        // 1500 ms into a new run the second verse is playing.
        idle(1500);
        // The current player is kept in a local so that the END check applies to this player even
        // if the viewer replaces mp.
        MediaPlayer playing = viewer.mp;
        assertEquals(raw("s_nasr2"), shadowOf(playing).getDataSource());
        viewer.findViewById(R.id.stop).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }
}
