/*
 * Plays the word puzzle for the first verse of fati7a. The first draw starts the spoken verse.
 * Each loose word is dragged with down, move and up touches to the centre of its slot, where it
 * must stay marked done. After the last word a bravo replaces the verse and the activity finishes
 * once it ends. A second test uses native graphics to check that drawing twice on a board the size
 * of the background keeps design1 intact.
 */
package com.talvotia.muslimkid.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.MuslimKidActivity;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.Word;
import com.talvotia.muslimkid.games.games;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class PuzzleTest extends AppTest {

    private static void touch(Gamer game, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void wordsDraggedOntoTheirSlotsStayAndFinishThePuzzle() throws Exception {
        games menu = open(launch(), R.id.games, games.class);
        MuslimKidActivity list = open(menu, R.id.puzzle, MuslimKidActivity.class);
        Puzzle puzzle = open(list, R.id.fati7a, Puzzle.class);
        // The list is expected to pass the surah name and verse index 0 as extras.
        assertEquals("fati7a", puzzle.getIntent().getStringExtra("soura"));
        assertEquals(0, puzzle.getIntent().getIntExtra("bayt", -1));

        Gamer game = puzzle.game;
        assertTrue(game.getWidth() > 0 && game.getHeight() > 0);
        // The draw runs before the audio checks because, as they show, it starts the verse audio.
        game.draw(new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888)));
        MediaPlayer verse = game.kid_reading_ayas.speech;
        assertEquals(raw("s_fati7a1"), shadowOf(verse).getDataSource());
        assertTrue(verse.isPlaying());
        assertEquals(3, game.words.length);
        idle(500);

        for (int placed = 0; placed < 3; placed++) {
            Word loose = null;
            // The last word not yet done is taken as the one to drag.
            for (Word w : game.words) if (!w.done) loose = w;
            // Touching the centre of its box should give that word focus, which the next loop
            // reads.
            touch(game, MotionEvent.ACTION_DOWN, loose.x + loose.w / 2f, loose.y + loose.h / 2f);
            Word held = null;
            for (Word w : game.words) if (w.focused) held = w;
            // Centre of the slot: shx + bw / 2 across and shy + h / 2 down.
            float slotX = held.shx + held.bw / 2f, slotY = held.shy + held.h / 2f;
            touch(game, MotionEvent.ACTION_MOVE, slotX, slotY);
            touch(game, MotionEvent.ACTION_UP, slotX, slotY);
            assertTrue(held.done);
            // Once placed, the word snaps to the slot's y.
            assertEquals(held.shy, held.y);
        }
        // Either bravo sound may be chosen.
        assertTrue(Arrays.asList(raw("bravo1"), raw("bravo2")).contains(shadowOf(game.kid_reading_ayas.speech).getDataSource()));
        // the verse, still playing, gives way to the bravo, which plays to its end
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(verse).getState());
        // At 600 ms the bravo is still playing and the puzzle is open; by 1100 ms it has ended and
        // the activity is finishing.
        idle(600);
        assertTrue(game.kid_reading_ayas.speech.isPlaying());
        assertFalse(puzzle.isFinishing());
        idle(500);
        assertTrue(puzzle.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBoardOfTheBackgroundsOwnSizeKeepsDrawingIt() {
        MuslimKidActivity list = open(open(launch(), R.id.games, games.class), R.id.puzzle, MuslimKidActivity.class);
        Gamer game = open(list, R.id.fati7a, Puzzle.class).game;
        game.layout(0, 0, 60, 100); // drawable/background is 60 x 100
        Canvas canvas = new Canvas(Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888));
        // Drawing twice checks that the second pass still finds design1 usable, not recycled.
        game.draw(canvas);
        game.draw(canvas);
        assertFalse(game.design1.isRecycled());
    }
}
