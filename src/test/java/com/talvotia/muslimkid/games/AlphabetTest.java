/*
 * Drives the alphabet spelling game by tapping letter cells in its grid. One test builds a random
 * word one letter at a time, checking the buzzer on wrong taps, the reset button and the bravo
 * sound when the word is complete. The other reads every word of the private pool by reflection
 * and checks that each can be tapped out in full. Both tests depend on tapLetter finding each
 * letter's cell by its text.
 */
package com.talvotia.muslimkid.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.GridView;
import android.widget.TextView;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class AlphabetTest extends AppTest {

    /**
     * Builds each cell fresh from the adapter and compares its text with the letter, then clicks
     * the first match using its position as both position and id. Throws AssertionError when no
     * cell holds the letter.
     */
    private static void tapLetter(alphabet game, String letter) {
        GridView grid = game.findViewById(R.id.alphabet_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            if (cell.getText().toString().equals(letter)) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        throw new AssertionError("no letter " + letter);
    }

    private static String word(alphabet game) {
        return game.random_word_to_spell_textview.getText().toString();
    }

    @Test
    public void lettersBuildTheWordAndWrongOnesBuzz() {
        games menu = open(launch(), R.id.games, games.class);
        alphabet game = open(menu, R.id.alphabet_button, alphabet.class);
        // a word of letters that are all on the grid
        while (!word(game).matches("[دخحجثتباطضصشسزرذملكقفغعظءةآيوهن]+")) {
            // Relaunches until the random word uses only letters in the regex set. A word
            // containing any other character would make tapLetter throw.
            idle(1);
            game = open(menu, R.id.alphabet_button, alphabet.class);
        }
        String word = word(game);
        assertFalse(game.select_another_word_button.isEnabled());

        tapLetter(game, word.substring(0, 1));
        assertEquals(word.substring(0, 1), game.correct_answer_textview.getText().toString());
        // A tap on a letter that does not come next plays the buzzer and leaves the built-up
        // answer unchanged.
        tapLetter(game, "ظ");
        assertEquals(R.raw.buzzer, shadowOf(game.mediaPlayer).getSourceResId());
        assertTrue(game.mediaPlayer.isPlaying());
        // The first buzzer player is kept so the next check can show that a second wrong tap ends
        // it and starts a new player.
        MediaPlayer buzzer = game.mediaPlayer;
        tapLetter(game, "ظ");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(buzzer).getState());
        assertTrue(game.mediaPlayer.isPlaying());
        assertEquals(word.substring(0, 1), game.correct_answer_textview.getText().toString());
        // Reset empties both the shown answer and word_to_complete, so the spelling starts again
        // from the first letter.
        game.reset_button.performClick();
        assertEquals("", game.correct_answer_textview.getText().toString());
        assertEquals("", game.word_to_complete);

        for (int i = 0; i < word.length(); i++) {
            tapLetter(game, word.substring(i, i + 1));
        }
        // Tapping every letter of the word in order ends with bravo1 playing and enables the
        // next-word button.
        assertEquals(R.raw.bravo1, shadowOf(game.mediaPlayer).getSourceResId());
        assertTrue(game.mediaPlayer.isPlaying());
        assertEquals(word, game.correct_answer_textview.getText().toString());
        assertEquals("", game.word_to_complete);
        assertTrue(game.select_another_word_button.isEnabled());
    }

    @Test
    public void everyWordOfThePoolCanBeTappedOut() throws Exception {
        alphabet game = open(open(launch(), R.id.games, games.class), R.id.alphabet_button, alphabet.class);
        // The word pool is private, so it is read through reflection.
        Field pool = alphabet.class.getDeclaredField("pool_of_arabic_words");
        pool.setAccessible(true);
        for (String word : (String[]) pool.get(game)) {
            // Setting the text directly makes this the target word; the empty word_to_complete
            // checked after each word shows that no state carries over to the next one.
            game.random_word_to_spell_textview.setText(word);
            for (int i = 0; i < word.length(); i++) {
                tapLetter(game, word.substring(i, i + 1));
            }
            assertEquals(word, game.correct_answer_textview.getText().toString());
            assertEquals("", game.word_to_complete);
        }
    }
}
