/*
 * Covers the flood-fill painting screen for picture 3. A tap fills the shape under it with the
 * chosen colour while the white corner stays untouched, and a pause saves a PNG. Reopening asks
 * whether to start over, and the answer picks between the saved picture and the original one. A
 * second test checks on a phone-sized screen that a tap past x = 500 px still fills. All checks
 * read pixels from the view's canvasBitmap.
 */
package com.talvotia.muslimkid.games.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.games.games;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class PaintingTest extends AppTest {

    /** Picks colour {@code swatch}, taps the middle of the picture and, if that asks for it, lets the view draw. */
    private static void fill(Painting painting, int swatch) {
        // With a null view, the swatch is picked by its position alone.
        painting.color_pickerButton.performItemClick(null, swatch, 0);
        Painting_view view = painting.painting_view;
        // Clearing the flag first means wasInvalidated reports only whether this tap asked for a
        // redraw.
        shadowOf(view).clearWasInvalidated();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // The canvas is thrown away; the result is read from canvasBitmap, which the draw pass is
        // expected to update.
        if (shadowOf(view).wasInvalidated()) view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static int middle(Painting painting) {
        Bitmap picture = painting.painting_view.canvasBitmap;
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    private static int corner(Painting painting) {
        // (2, 2) lies outside the shape, so it stays white when the fill does not spread past the
        // region.
        return painting.painting_view.canvasBitmap.getPixel(2, 2);
    }

    /** Opens picture 3 again and answers the "start over?" question. */
    private static Painting reopen(Intent intent, int answer) {
        Painting painting = Robolectric.buildActivity(Painting.class, intent).setup().get();
        // The most recent dialog is the start-over question shown by the newly built activity.
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(answer).performClick();
        // idle(0) runs the tasks posted by the button click before the picture is read.
        idle(0);
        return painting;
    }

    /**
     * Returns the intent the table would send, so one intent can build several Painting activities
     * in turn.
     */
    private static Intent pictureThree() {
        PaintingsTable table = open(open(launch(), R.id.games, games.class), R.id.painter_button, PaintingsTable.class);
        table.findViewById(R.id.painting_id_3).performClick();
        return shadowOf(table).getNextStartedActivity();
    }

    @Test
    public void tapFillsTheRegionPauseSavesAndReopeningOffersTheSavedPicture() {
        Intent intent = pictureThree();
        ActivityController<Painting> controller = Robolectric.buildActivity(Painting.class, intent).setup();
        Painting painting = controller.get();
        // The shadow bitmap's description names the drawable it was decoded from, here painter_3.
        assertTrue(shadowOf(painting.painting_view.canvasBitmap).getDescription().contains("drawable/painter_3 "));
        // The shape's colour before any fill, which a start-over must bring back.
        int shape = middle(painting);
        assertEquals(Color.WHITE, corner(painting));

        fill(painting, 8);
        assertEquals(Color.RED, middle(painting));
        assertEquals(Color.WHITE, corner(painting));
        // Pausing writes painter_3_last_saved_state.png into the app's external pictures folder.
        controller.pause();
        File saved = new File(painting.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "painter_3_last_saved_state.png");
        assertTrue(saved.exists());

        Robolectric.buildActivity(Painting.class, intent).setup().pause(); // left with the question open
        // The negative answer keeps the saved picture, so the red fill is still there.
        Painting goOn = reopen(intent, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.RED, middle(goOn));
        fill(goOn, 5);
        assertEquals(Color.BLUE, middle(goOn));
        assertEquals(Color.WHITE, corner(goOn));

        // The positive answer discards the saved state and loads the original picture again.
        Painting startOver = reopen(intent, DialogInterface.BUTTON_POSITIVE);
        assertEquals(shape, middle(startOver));
        fill(startOver, 10);
        assertEquals(Color.YELLOW, middle(startOver));
        assertEquals(Color.WHITE, corner(startOver));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onAPhoneScreenATapPastPixel500Fills() {
        Painting painting = Robolectric.buildActivity(Painting.class, pictureThree()).setup().get();
        assertTrue(painting.painting_view.getWidth() / 2 > 500);
        fill(painting, 8);
        assertEquals(Color.RED, middle(painting));
    }
}
