/*
 * Covers the supplications list and viewer. Each title in the table opens its supplication, whose
 * text is shown and which the girl's view reads aloud with daily_supplication_(index + 1). The
 * test also checks the girl's frame changing after 300 ms, the arrows stopping at indexes 29 and
 * 0, and the old speech ending when the index changes. A native-graphics test draws views whose
 * sizes need no scaling, twice each.
 */
package com.talvotia.muslimkid.supplications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SupplicationsTest extends AppTest {

    /**
     * Draws into a new bitmap the view's size and returns its shadow description, which lists the
     * drawables drawn.
     */
    private static String draw(Supplications_View view) {
        Bitmap target = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(target));
        return shadowOf(target).getDescription();
    }

    @Test
    public void titleOpensItsSupplicationWhichTheGirlSaysAndArrowsStopAtTheEnds() throws Exception {
        SupplicationsTable table = open(launch(), R.id.ad3yieh, SupplicationsTable.class);
        // All 30 titles come from column 0 of set_of_supplication.
        for (int i = 0; i < 30; i++) {
            assertEquals(table.set_of_supplication[i][0], table.supplications_textviews[i].getText().toString());
        }
        Supplications last = open(table, R.id.supplication_textview_id_28, Supplications.class);
        assertEquals(28, last.current_supplication);
        // For index 28 the shown text is the title, a colon, one newline and the body from column
        // 1.
        assertEquals(table.set_of_supplication[28][0] + ":\n" + table.set_of_supplication[28][1],
                last.supplication_tView.getText().toString());

        Supplications_View girl = last.supplications_View;
        assertTrue(girl.getWidth() > 0);
        // The first draw starts the speech, whose resource is numbered index + 1, so 28 plays
        // daily_supplication_29.
        draw(girl);
        assertEquals(raw("daily_supplication_29"), shadowOf(girl.kid_saying_supplication.speech).getDataSource());
        assertTrue(girl.kid_saying_supplication.speech.isPlaying());
        assertTrue(draw(girl).contains("drawable/muslim_girl1 "));
        // After 300 ms the girl's frame changes from muslim_girl1 to muslim_girl2.
        idle(300);
        draw(girl);
        assertTrue(draw(girl).contains("drawable/muslim_girl2 "));

        MediaPlayer speech29 = girl.kid_saying_supplication.speech;
        // The first tap moves 28 to 29; the second is at the end and leaves it at 29.
        last.go_right_tView.performClick();
        last.go_right_tView.performClick();
        assertEquals(29, last.current_supplication);
        TextView text = last.supplication_tView;
        // For index 29 the expected text has two newlines between title and body.
        assertEquals(table.set_of_supplication[29][0] + ":\n\n" + table.set_of_supplication[29][1], text.getText().toString());
        draw(girl);
        assertEquals(raw("daily_supplication_30"), shadowOf(girl.kid_saying_supplication.speech).getDataSource());
        assertTrue(girl.kid_saying_supplication.speech.isPlaying());
        // Moving to 29 ends the old speech and starts a new player for daily_supplication_30.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(speech29).getState());

        Supplications first = open(table, R.id.supplication_textview_id_0, Supplications.class);
        draw(first.supplications_View);
        // At index 0 the left arrow does nothing, so the index stays 0.
        first.go_left_tView.performClick();
        assertEquals(0, first.current_supplication);
        assertEquals(table.set_of_supplication[0][0] + ":\n\n" + table.set_of_supplication[0][1],
                first.supplication_tView.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aViewWhoseImagesNeedNoScalingKeepsDrawingThem() {
        SupplicationsTable table = open(launch(), R.id.ad3yieh, SupplicationsTable.class);
        // the size of drawable/background, then twice the width of the girl's 60 x 90 frames
        for (int[] size : new int[][]{{60, 100}, {120, 180}}) {
            Supplications_View girl = open(table, R.id.supplication_textview_id_0, Supplications.class).supplications_View;
            // Each size is applied by layout before drawing; two draws per size check that the
            // second pass still works.
            girl.layout(0, 0, size[0], size[1]);
            Canvas canvas = new Canvas(Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888));
            girl.draw(canvas);
            girl.draw(canvas);
        }
    }
}
