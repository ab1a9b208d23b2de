/*
 * Shows one row per verse, each with a stop button, a play button and the verse image, plus a top
 * stop button, a play-all button and a banner ad. Resources are found from the intent's name and a
 * 1-based index: with name "x", verse 3 uses drawable "x3" and raw sound "s_x3". The field mp
 * holds the single current player, and every play path releases it before loading a new one. ct
 * records the play-all position, with 0 meaning no chain.
 */
package com.talvotia.muslimkid;

import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class AyatViewer extends AppCompatActivity {

    LinearLayout ll;
    MediaPlayer mp;
    IndexedButton[] plb;
    int number;
    int ct=0;
    String name;
    Button stop;
    Button play_all;

    // Plays the verses one after another while "play all" is active
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // ct is 0 after a single-verse tap or a stop, so only a play-all run chains. Example
            // with number 3: play all starts ct at 1 on s_x1, and each completion bumps it to 2,
            // then 3. After the third verse ct becomes 4, which exceeds number, so it resets to 0
            // and playback ends.
            if (ct>0) {
                ct++;
                // The finished player is released before the next one is loaded into mp.
                mp.release();
                if (ct > number){
                    ct=0;
                    return;
                }
                // The next player is kept in the field mp, so onPause and stop release it.
                MediaPlayer m = AyatViewer.this.mp = load_sound(getResources(), getResources().getIdentifier("s_" + name + ct,
                        "raw", getPackageName()));
                // Re-attaching this listener to the new player is what carries the chain on to the
                // following verse.
                m.setOnCompletionListener(listener);
                m.seekTo(0);
                m.start();

            }
        }
    };



    @Override
    public void onPause() {
        if(adView != null){
            adView.pause();
        }
        // Also call super.onPause()
        super.onPause();


        // Releasing the player stops the audio when the screen leaves the foreground; the ad view
        // is paused before this.
        if (mp!=null)
            mp.release();
    }

    private AdView adView;

    private View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tapped verse is found by comparing the view against each array slot by identity.
            // Its position i gives the 1-based resource suffix i + 1.
            for (int i=0;i<plb.length;i++){
                if (plb[i]==v) {
                    // Resetting ct cancels any play-all chain; a single-verse player gets no
                    // completion listener, so it plays only that verse.
                    ct = 0;
                    if (mp!=null)
                        mp.release();
                    mp = load_sound(getResources(), getResources().getIdentifier("s_" + name + (i + 1),
                            "raw", getPackageName()));
                    mp.seekTo(0);
                    mp.start();
                }
            }

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Screen width in pixels sets the button size: each button is 68 pixels wide and a tenth
        // of the width tall.
        int width = getWindowManager().getDefaultDisplay().getWidth(); // deprecated
        setContentView(R.layout.activity_ayatviewer);
        ll = (LinearLayout ) findViewById(R.id.holder_of_stuff);
        stop=((Button)findViewById(R.id.stop));
        stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mp!=null)
                    mp.release();
                ct=0;
            }
        });
        play_all=((Button)findViewById(R.id.pall));
        play_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ct=1;
                if (mp!=null)
                    mp.release();
                mp = load_sound(getResources(), getResources().getIdentifier("s_" + name + ct,
                        "raw", getPackageName()));
                mp.setOnCompletionListener(listener);
                mp.seekTo(0);
                mp.start();
            }
        });
        Bundle extras = getIntent().getExtras();
        // The extras must carry "number" (the row count) and "name" (the resource prefix); the
        // button array and the rows below are sized by number.
        number=extras.getInt("number");
        name= extras.getString("name");
        plb=new IndexedButton[number];
        LinearLayout.LayoutParams p;
        // One LayoutParams instance is shared by every button in every row.
        p = new LinearLayout.LayoutParams(68, width/10);
        p.setMargins(2, 18, 0, 0);


        for(int i = 0; i < number; i++)
        {
            LinearLayout li = new LinearLayout(this);
            li.setOrientation(LinearLayout.HORIZONTAL);

            ll.addView(li);

            Button stop = new Button(this);
            stop.setText("");
            stop.setBackgroundResource(R.drawable.stopbutton);
            stop.setLayoutParams(p);
            stop.setGravity(Gravity.BOTTOM);
            // Each row's stop button acts like the top stop button: it stops whichever verse is
            // playing, not only its own row.
            stop.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if (mp!=null)
                        mp.release();
                    ct=0;

                }

            });

            li.addView(stop);

            plb[i] = new IndexedButton(this);
            plb[i].setText("Play");
            plb[i].setGravity(Gravity.BOTTOM);
            plb[i].setText("");
            plb[i].setBackgroundResource(R.drawable.play);
            plb[i].setLayoutParams(p);
            plb[i].setOnClickListener(l);

            li.addView(plb[i]);

            ImageView iv = new ImageView(this);
            iv.setImageResource(getResources().getIdentifier(name+(i+1), "drawable", getPackageName()));

            li.addView(iv);


        }

        loadBanner();
    }

    private MediaPlayer load_sound(Resources r, int resource_id) {
        try
        {
            // Raw resources sit packed inside the APK, so they are opened as a descriptor with an
            // offset and a length. The descriptor can be closed once the data source is set.
            AssetFileDescriptor fd = r.openRawResourceFd(resource_id);
            MediaPlayer a_mp = new MediaPlayer();
            a_mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            a_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare is synchronous, so the returned player can be started at once.
            a_mp.prepare();
            a_mp.setVolume(1, 1);
            return a_mp;

        } catch (IOException e) {
            // On any of the three caught exceptions the method returns null instead of a player.
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }

    }

    private void loadBanner(){
        // Create an ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The ad unit id comes from the string resource banner, and the view is placed into the
        // FrameLayout R.id.ad.
        adView.setAdUnitId(getResources().getString(R.string.banner));

        // Create an ad request and load it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Add the AdView to the view hierarchy.
        FrameLayout layout = (FrameLayout) findViewById(R.id.ad);
        layout.addView(adView);
    }

    @Override
    protected void onResume() {
        if(adView != null){
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy(){
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
