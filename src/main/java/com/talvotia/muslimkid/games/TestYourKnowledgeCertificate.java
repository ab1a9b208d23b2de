/*
 * Shows the certificate screen and plays a clapping and cheering sound as soon as it is created.
 * When the screen is paused, it opens MainActivity and frees the sound player, setting the field
 * to null so the release is never repeated.
 */
package com.talvotia.muslimkid.games;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.MainActivity;
import com.talvotia.muslimkid.R;

public class TestYourKnowledgeCertificate extends AppCompatActivity{
    MediaPlayer mPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certificate);
        mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.people_clapping_cheering);
        mPlayer.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Because this runs on every pause, leaving the certificate in any way opens MainActivity
        // before the sound is stopped.
        startActivity(new Intent(this, MainActivity.class));
        if (mPlayer != null) {
            // The player is stopped if still playing, and released either way.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
