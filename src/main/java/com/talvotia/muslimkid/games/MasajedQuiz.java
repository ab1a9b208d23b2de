/*
 * Runs one round of a picture-naming quiz: the index passed as the extra "id" selects a picture,
 * one of three buttons chosen at random gets that picture's name, and the other two get different
 * names drawn at random. A tap on the right button plays a success sound, waits one second and
 * closes the activity. A tap on a wrong button plays an error sound and leaves the quiz open for
 * another try. Each sound uses a new MediaPlayer from load_sound, which the shared completion
 * listener releases.
 */
package com.talvotia.muslimkid.games;

import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.AdsManager;

import java.io.IOException;

public class MasajedQuiz extends AppCompatActivity {


    ImageView img;
    Button buttons[] = new Button[3];
    /**
     * choice is the picture index from the caller and also indexes names; correct is the button
     * index, 0 to 2, that holds the right answer.
     */
    int choice;
    String choiceText, correctText;
    int correct = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // A new AdsManager is made on every resume to show an ad in the view with id ad.
        AdsManager ads = new AdsManager(MasajedQuiz.this);
        ads.showAdActivity(R.id.ad);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.masjedquiz);

        // 34 slots, the last one is left empty
        int images[] = {R.drawable.mj_alazhar, R.drawable.mj_alnabawi, R.drawable.mj_alme7dar, R.drawable.mj_katshawa,
                R.drawable.mj_stenkia, R.drawable.mj_azrakistanbul, R.drawable.mj_domeoftherock, R.drawable.mj_ka3ba,
                R.drawable.mj_oumawi, R.drawable.mj_zayed, R.drawable.mj_kabaa, R.drawable.mj_birmingham_uk, R.drawable.mj_blue_turkey,
                R.drawable.mj_crystal_tringano, R.drawable.mj_fate7_bahrain, R.drawable.mj_faysal_pakistan, R.drawable.mj_jubek_tip_turkmenstan,
                R.drawable.mj_kabeer_kw, R.drawable.mj_khan_lahour_pakistan, R.drawable.mj_khan_pakistan, R.drawable.mj_kwala_kalnjsar_malay,
                R.drawable.mj_kwala_kanjsar_malay, R.drawable.mj_kwala_slancour_malay, R.drawable.mj_malaka_strait_malay, R.drawable.mj_omawy_demanscus,
                R.drawable.mj_ortokey_busfur_strait, R.drawable.mj_putrajaya_malay, R.drawable.mj_rahman_allepo, R.drawable.mj_safid_iran, R.drawable.mj_suleimany_turkey,
                R.drawable.mj_sung_giang_china, R.drawable.mj_zlaytin_libya, R.drawable.mj_zulfy_oman, 0};

        // names[i] labels images[i], so both arrays must keep the same order and length; the
        // trailing null matches the empty image slot.
        String names[] = {"\u0623\u0644\u062c\u0627\u0645\u0639 \u0627\u0644\u0623\u0632\u0647\u0631",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0646\u0628\u0648\u064a",
                "\u0645\u0633\u062c\u062f \u0627\u0644\u0645\u062d\u0636\u0627\u0631-\u0627\u0644\u064a\u0645\u0646",
                "\u062c\u0627\u0645\u0639 \u0643\u062a\u0634\u0627\u0648\u0629-\u0627\u0644\u062c\u0632\u0627\u0626\u0631",
                "\u0645\u0633\u062c\u062f \u0627\u0644\u0633\u062a\u064a\u0646 \u0642\u0628\u0629-\u0628\u0646\u063a\u0644\u0627\u062f\u064a\u0634",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0632\u0631\u0642\u0627\u0648\u064a",
                "\u0645\u0633\u062c\u062f \u0642\u0628\u0629 \u0627\u0644\u0635\u062e\u0631\u0629",
                "\u0645\u0633\u062c\u062f \u0627\u0644\u0643\u0639\u0628\u0629",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0623\u0645\u0648\u064a",
                "\u0645\u0633\u062c\u062f \u0627\u0644\u0634\u064a\u062e \u0632\u0627\u064a\u062f",
                "\u0645\u0633\u062c\u062f \u0627\u0644\u0642\u0628\u0627\u0621",
                "\u0645\u0633\u062c\u062f \u0628\u0631\u0645\u0646\u063a\u0647\u0627\u0645-\u0628\u0631\u064a\u0637\u0627\u0646\u064a\u0627",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0627\u0632\u0631\u0642-\u062a\u0631\u0643\u064a\u0627",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0643\u0631\u064a\u0633\u062a\u0627\u0644\u064a-\u062a\u0631\u0646\u063a\u0627\u0646\u0648",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0641\u0627\u062a\u062d-\u0627\u0644\u0628\u062d\u0631\u064a\u0646",
                "\u0645\u0633\u062c\u062f \u0641\u064a\u0635\u0644-\u0627\u0644\u0628\u0627\u0643\u0633\u062a\u0627\u0646",
                "\u0645\u0633\u062c\u062f \u062c\u0648\u0628\u064a\u0643 \u062a\u064a\u0628-\u062a\u0631\u0643\u0645\u0627\u0646\u0633\u062a\u0627\u0646",
                "\u0627\u0644\u062c\u0627\u0645\u0639 \u0627\u0644\u0643\u0628\u064a\u0631-\u0627\u0644\u0643\u0648\u064a\u062a",
                "\u0645\u0633\u062c\u062f \u062e\u0627\u0646 \ufefb\u0647\u0648\u0631-\u0627\u0644\u0628\u0627\u0643\u0633\u062a\u0627\u0646",
                "\u0645\u0633\u062c\u062f \u062e\u0627\u0646-\u0627\u0644\u0628\u0627\u0643\u0633\u062a\u0627\u0646",
                "\u0645\u0633\u062c\u062f \u0643\u0648\u0627\u0644\u0627 \u0643\u0627\u0644\u0646\u062c\u0633\u0627\u0631-\u0645\u0627\u0644\u064a\u0632\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0643\u0648\u0627\u0644\u0627 \u0643\u0627\u0646\u062c\u0633\u0627\u0631-\u0645\u0627\u0644\u064a\u0632\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0643\u0648\u0627\u0644\u0627 \u0633\u0644\u0627\u0646\u0643\u0648\u0631-\u0645\u0627\u0644\u064a\u0632\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0645\u0636\u064a\u0642 \u0645\u0627\u0644\u0627\u0643\u0627-\u0645\u0627\u0644\u064a\u0632\u064a\u0627",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0627\u0645\u0648\u064a-\u062f\u0645\u0634\u0642-\u0633\u0648\u0631\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0627\u0648\u0631\u062a\u0648\u0643\u064a-\u0645\u0636\u064a\u0642 \u0627\u0644\u0628\u0633\u0641\u0648\u0631-\u062a\u0631\u0643\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0628\u0648\u062a\u0631\u0627\u062c\u0627\u064a\u0627-\u0645\u0627\u0644\u064a\u0632\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0627\u0644\u0631\u062d\u0645\u0646-\u062d\u0644\u0628-\u0633\u0648\u0631\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0635\u0627\u0641\u064a\u062f-\u0627\u064a\u0631\u0627\u0646",
                "\u0627\u0644\u0645\u0633\u062c\u062f \u0627\u0644\u0633\u0644\u064a\u0645\u0627\u0646\u064a-\u062a\u0631\u0643\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0633\u0648\u0646\u063a \u062c\u064a\u0627\u0646\u063a-\u0627\u0644\u0635\u064a\u0646",
                "\u0645\u0633\u062c\u062f \u0632\u0644\u064a\u0637\u0646-\u0644\u064a\u0628\u064a\u0627",
                "\u0645\u0633\u062c\u062f \u0632\u0644\u0641\u0649-\u0633\u0644\u0637\u0646\u0629 \u0639\u064f\u0645\u0627\u0646",
                null};

        // Callers must pass an index that has both a picture and a name; the last slot has
        // neither, and MjChc starts no quiz for it.
        choice = getIntent().getExtras().getInt("id");
        choiceText = String.valueOf(choice);
        Log.v("click", choiceText);
        // Math.random() is below 1, so the cast gives 0, 1 or 2 with equal chance; for example 0.7
        // * 3 = 2.1 gives 2.
        correct = (int) (Math.random() * 3);
        correctText = String.valueOf(correct);
        Log.v("msjed", correctText);

        img = (ImageView) findViewById(R.id.imageV);
        img.setImageResource(images[choice]);

        buttons[0] = (Button) findViewById(R.id.start);
        buttons[0].setTypeface(AppController.getInstance().getFont());
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each button compares its own index with correct, so only the button picked above
                // counts as right.
                if (correct == 0)
                    onCorrectAnswer();
                else
                    onWrongAnswer();
            }
        });

        buttons[1] = (Button) findViewById(R.id.stopre);
        buttons[1].setTypeface(AppController.getInstance().getFont());
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (correct == 1)
                    onCorrectAnswer();
                else
                    onWrongAnswer();
            }
        });

        buttons[2] = (Button) findViewById(R.id.playre);
        buttons[2].setTypeface(AppController.getInstance().getFont());
        buttons[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (correct == 2)
                    onCorrectAnswer();
                else
                    onWrongAnswer();
            }
        });

        // The right name goes on the chosen button first, and the loop below skips that button.
        buttons[correct].setText(names[choice]);

        // c holds the name index already placed on each button, so the wrong answers below differ
        // from each other; unfilled slots start at -1, which no drawn index can equal.
        int c[] = new int[3];

        c[correct] = choice;


        // For correct 2 this branch clears c[0] and c[1]; for correct 0 the else branch writes -1
        // to c[2] and c[1]. In both cases c[correct] keeps choice.
        if (correct == 2) {
            c[0] = -1;
            c[1] = -1;
        } else {

            c[3 - correct - 1] = -1;
            c[3 - correct - 2] = -1;
        }

        // fill the other buttons with distinct wrong answers
        for (int i = 0; i < buttons.length; i++) {
            if (i != correct) {
                int k;
                do {
                    // Wrong answers come only from indices 0 to 7, the first eight names, and the
                    // draw repeats until k is neither choice nor any index already in c. Example:
                    // correct 0 and choice 5 give c = {5, -1, -1}; button 1 might draw 3, making c
                    // = {5, 3, -1}, and button 2 then redraws until it gets neither 5 nor 3.
                    k = (int) (Math.random() * 8);
                } while (k == choice || c[0] == k || c[1] == k || c[2] == k);

                c[i] = k;
                buttons[i].setText(names[k]);
            }
        }

    }

    /**
     * Opens the raw resource as a file descriptor, passes its offset and length to a new
     * MediaPlayer and closes the descriptor once the source is set. It then prepares the player
     * synchronously at full volume; any of the caught exceptions makes it return null instead of a
     * player.
     */
    private MediaPlayer load_sound(Resources res, int id) {
        try {
            AssetFileDescriptor afd = res.openRawResourceFd(id);
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepare();
            mp.setVolume(1, 1);

            return mp;

        } catch (IOException | IllegalArgumentException | SecurityException e) {
            return null;
        }
    }

    void onCorrectAnswer() {
        MediaPlayer m1 = load_sound(getResources(), R.raw.bravo1);
        // The player is started here and released by release_when_done when playback ends.
        m1.setOnCompletionListener(release_when_done);
        m1.start();
        // Blocks the UI thread for 1000 ms, during which no taps are handled, and then closes the
        // quiz.
        SystemClock.sleep(1000);
        finish();
    }

    /**
     * Each tap creates a new MediaPlayer, which is released when its sound ends.
     */
    void onWrongAnswer() {
        MediaPlayer mp = load_sound(getResources(), R.raw.wrong);
        mp.setOnCompletionListener(release_when_done);
        mp.start();
    }

    /**
     * Shared by every player this activity creates; releasing in onCompletion frees each player
     * only after its sound has finished.
     */
    private final MediaPlayer.OnCompletionListener release_when_done = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
}
