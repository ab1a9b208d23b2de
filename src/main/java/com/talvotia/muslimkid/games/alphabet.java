/*
 * Runs a spelling game: a random Arabic word from the pool is shown, and the child taps letters in
 * a grid to build it from the start. Each tap is checked against the target word's prefix; a wrong
 * letter plays a buzzer, and a right one extends the answer shown below the word. A finished word
 * plays a cheer and enables the next-word button. The word buffer and the shown answer are shared
 * by the grid listener and both buttons, and each of them resets the buffer. Only one MediaPlayer
 * lives at a time, released before the next sound.
 */
package com.talvotia.muslimkid.games;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.TextViewAdapter;
import com.talvotia.muslimkid.utils.AdsManager;

public class alphabet extends AppCompatActivity {
    TextView   correct_answer_textview, spell_the_following_word_textview;
    GridView alphabet_gridview;
    TextView  random_word_to_spell_textview ;
    Button select_another_word_button, reset_button;
    MediaPlayer mediaPlayer;
    /**
     * Holds the letters tapped correctly so far, which are always a prefix of the target word; it
     * is emptied when the word is finished, reset or replaced.
     */
    String word_to_complete = "";
    private String[] grid_text_items = {"ا",
            "ب", "ت", "ث", "ج", "ح", "خ",
            "د", "ذ", "ر", "ز", "س", "ش",
            "ص", "ض", "ط", "ظ", "ع", "غ",
            "ف", "ق", "ك", "ل", "م", "ن",
            "ه", "و", "ي", "ء", "ة", "آ",};
    /**
     * Every character of an entry is a letter of the grid, as in "الحمدلله", so each word can be
     * tapped out.
     */
    private String[] pool_of_arabic_words = {"التسامح",
            "خديجة",
            "معاوية", "محمد",
            "الاسراء", "الفج", "الله",
            "الكعبة", "المسجد",
            "الشمس", "الصحابة", "ابراهيم",
            "صلاة", "عمر",
            "القدس", "رمضان",
            "الصوم", "العشاء",
            "الهلال", "الجنة", "جبريل",
            "الحمدلله", "ازهار",
            "ارض", "الفجر",
            "مكة", "مسلم",
            "الزكاة", "وضوء", "جدة", "النبي", "السور", "الجزيرة", "الحرمين", "قبة", "ركعة",
            "طاولة", "رداء", "حجاب", "سيارة", "لعبة", "كتاب", "طعام", "نجوم", "صحراء", "منزل"
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new AdsManager on each resume to show an ad in the layout's ad view.
        new AdsManager(this).showAdActivity(R.id.ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet);
        reset_button = (Button) findViewById(R.id.reset_spelling_button);
        reset_button.setTypeface(AppController.getInstance().getFont());
        select_another_word_button = (Button) findViewById(R.id.select_another_word_button);
        select_another_word_button.setTypeface(AppController.getInstance().getFont());
        spell_the_following_word_textview = (TextView) findViewById(R.id.spell_the_following_word_textview);
        spell_the_following_word_textview.setTextColor(Color.BLACK);
        spell_the_following_word_textview.setTypeface(AppController.getInstance().getFont());

        random_word_to_spell_textview = (TextView) findViewById(R.id.random_word_to_spell_textview);
        random_word_to_spell_textview.setTextColor(Color.BLACK);
        random_word_to_spell_textview.setTypeface(AppController.getInstance().getFont());
        // The next-word button must already be looked up by this point, because
        // select_a_random_word disables it.
        random_word_to_spell_textview.setText(select_a_random_word());
        random_word_to_spell_textview.setBackgroundResource(R.drawable.alphabet_gridview_background);

        correct_answer_textview = (TextView) findViewById(R.id.correct_answer_textview);
        correct_answer_textview.setTypeface(AppController.getInstance().getFont());
        correct_answer_textview.setTextSize(30);
        correct_answer_textview.setText("");
        correct_answer_textview.setTextColor(Color.WHITE);
        correct_answer_textview.setBackgroundResource(R.drawable.alphabet_gridview_background);

        word_to_complete = "";

        GridView gridview = (GridView) findViewById(R.id.alphabet_gridview);
        gridview.setAdapter(new TextViewAdapter(this));
        gridview.setBackgroundResource(R.drawable.alphabet_gridview_background);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Releases the previous sound first, so a quick tap cuts it off instead of
                // overlapping two players.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Example: the target is "عمر" and the buffer holds "ع". Tapping "م" gives "عم",
                // which matches the target's first two characters, so it is accepted. Tapping "ب"
                // gives "عب", which fails the check, so the buzzer plays and the buffer stays "ع".
                String common = word_to_complete + ((TextView) v).getText();
                // The buffer is emptied once the word is finished, so it stays shorter than the
                // target, and the prefix taken here fits inside the target as long as each grid
                // cell adds one character.
                if (!((String) random_word_to_spell_textview.getText().subSequence(0, common.length())).equals(common)) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.buzzer);
                    mediaPlayer.start();
                } else {
                    word_to_complete = word_to_complete + ((TextView) v).getText();
                    correct_answer_textview.setText(word_to_complete);
                    if (correct_answer_textview.getText().equals(random_word_to_spell_textview.getText())) {
                        // The buffer is emptied while the finished word stays on screen, and the
                        // next-word button becomes the way forward.
                        word_to_complete = "";
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bravo1);
                        mediaPlayer.start();
                        select_another_word_button.setEnabled(true);
                    }
                }
            }
        });
        // Clears only the progress; the target word and the next-word button's state stay as they
        // are.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                word_to_complete = "";
                correct_answer_textview.setText("");
            }
        });
        // select_a_random_word disables this button again, so it only works once the new word has
        // been spelled.
        select_another_word_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                random_word_to_spell_textview.setText(select_a_random_word());
                correct_answer_textview.setText("");
                word_to_complete = "";
            }
        });
    }
    /**
     * Picks the word by taking the clock's nanoseconds modulo the pool size, so the same word can
     * come up twice in a row. Example: with 46 words and a reading of 1000, 1000 % 46 = 34, which
     * picks "قبة". It also disables the next-word button as a side effect.
     */
    public String select_a_random_word(){
        String desired_word = pool_of_arabic_words[(int)(System.nanoTime() % pool_of_arabic_words.length)];
        select_another_word_button.setEnabled(false);
        return desired_word;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player still held after the last tap, if there is one.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

}
