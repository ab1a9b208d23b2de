/*
 * Opens the mosque choice grid and picks mosque 9 to reach the quiz. It checks that the three name
 * buttons differ and that the right one holds the expected name. A wrong tap plays the wrong sound
 * and keeps the quiz open; the right tap plays bravo and finishes the activity.
 */
package com.talvotia.muslimkid.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.R;

import org.junit.Test;

public class MosqueQuizTest extends AppTest {

    /**
     * Choices sit two to a row: choice n is in row n/2, column n%2, so 9 is row 4, column 1.
     * Returns the MasajedQuiz that the tap starts.
     */
    private static MasajedQuiz pick(MjChc choice, int n) {
        ViewGroup rows = choice.findViewById(R.id.lll);
        ((ViewGroup) rows.getChildAt(n / 2)).getChildAt(n % 2).performClick();
        return next(choice, MasajedQuiz.class);
    }

    @Test
    public void rightNameClosesWithBravoAndAWrongOnePlaysTheWrongSound() throws Exception {
        MjChc choice = open(open(launch(), R.id.games, games.class), R.id.quiz, MjChc.class);
        // 17 rows give 34 slots; the click below taps slot 33, which is empty and starts nothing.
        assertEquals(17, ((ViewGroup) choice.findViewById(R.id.lll)).getChildCount());
        ((ViewGroup) ((ViewGroup) choice.findViewById(R.id.lll)).getChildAt(16)).getChildAt(1).performClick();
        assertNull(shadowOf(choice).getNextStartedActivity()); // the empty last slot
        MasajedQuiz quiz = pick(choice, 9);
        assertEquals(9, quiz.choice);
        // correct indexes the button that holds the expected name for choice 9.
        assertEquals("مسجد الشيخ زايد", quiz.buttons[quiz.correct].getText().toString());
        assertNotEquals(quiz.buttons[0].getText(), quiz.buttons[1].getText());
        assertNotEquals(quiz.buttons[1].getText(), quiz.buttons[2].getText());
        assertNotEquals(quiz.buttons[0].getText(), quiz.buttons[2].getText());

        // (correct + 1) % 3 is always a different button: correct 2 gives 0, and correct 0 gives
        // 1.
        quiz.buttons[(quiz.correct + 1) % 3].performClick();
        // The sound is checked only after one idle millisecond, once the click has been processed.
        idle(1);
        assertEquals(raw("wrong"), played.get(played.size() - 1));
        assertFalse(quiz.isFinishing());
        quiz.buttons[quiz.correct].performClick();
        idle(1);
        assertEquals(raw("bravo1"), played.get(played.size() - 1));
        assertTrue(quiz.isFinishing());
    }
}
