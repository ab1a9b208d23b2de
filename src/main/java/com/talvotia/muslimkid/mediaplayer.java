/*
 * Plays a YouTube video full-screen, choosing the video from a text file. onCreate starts the
 * player's initialization and then reads the file named by the "address" intent extra, from the
 * file system when the path contains "sdcard" and from the app's assets otherwise. It keeps the
 * last space-separated word that contains "youtube.com" and cuts it to its last path segment.
 * onInitializationSuccess loads that id into the player, and each resume hands the ad view's id to
 * a new AdsManager.
 */
package com.talvotia.muslimkid;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talvotia.muslimkid.utils.AdsManager;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class mediaplayer extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    @Override
    protected void onResume() {
        super.onResume();
        new AdsManager(this).showAdActivity(R.id.ad);
    }

    private YouTubePlayerView ytpv;
    private YouTubePlayer ytp;
    private String linkYou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature request has to come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.activity_you_tube_player);
        ytpv = (YouTubePlayerView) findViewById(R.id.youtubeplayer);
        // The result comes back through this activity's onInitializationSuccess or
        // onInitializationFailure.
        ytpv.initialize("YOUR_YOUTUBE_API_KEY", this);

        // The "address" extra is required: a null path throws in getHTMLDataBuffer outside the I/O
        // exceptions it catches.
        linkYou = getHTMLDataBuffer(getIntent().getStringExtra("address"), getApplicationContext());
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        Toast.makeText(this, "Initialization Fail", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.ytp = player;
        // linkYou is null when the file names no video or cannot be read
        if (linkYou != null)
            this.ytp.loadVideo(linkYou);

    }

    static String getHTMLDataBuffer(String HTMLUrl, Context context) {

        try {
            Reader StreamReader = null;
            InputStream is = null;
            if (HTMLUrl.contains("sdcard")) {
                String filePath = HTMLUrl.substring(7, HTMLUrl.length());
                is = new FileInputStream(new File(filePath));
            } else {
                String filePath = HTMLUrl.replace("file:///android_asset/", "");
                is = context.getAssets().open(filePath);
            }

            try {
                // "UTF8" is an accepted alias of the UTF-8 charset.
                StreamReader = new BufferedReader(new InputStreamReader(is, "UTF8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            char[] inputBuffer = new char[1024];
            StringBuilder data = new StringBuilder();
            int readSize = 0;
            boolean finishedJob = false;
            while (!finishedJob) {

                // read returns -1 only at end of stream; a read of 0 characters simply loops
                // again.
                readSize = StreamReader.read(inputBuffer, 0, inputBuffer.length);
                if (readSize > 0) {
                    data.append(inputBuffer, 0, readSize);
                }
                if (readSize < 0) {
                    finishedJob = true;
                }
            }
            StreamReader.close();


            // Only spaces separate words, so newlines and tabs stay inside them.
            String[] words = ("#" + data.toString()).replace(' ', '#').split("#");
            String videoID = "";
            // The loop does not stop at a match, so the last matching word wins.
            for (int k = 0; k < words.length; k++) {
                if (words[k].contains("youtube.com")) {
                    videoID = words[k];
                }
            }

            // If no word matched, there is no video id, as after an I/O failure.
            if (videoID.isEmpty())
                return null;
            String[] lasturl = videoID.split("/");

            // last path segment of the link, without its trailing character
            videoID = lasturl[lasturl.length - 1].substring(0, lasturl[lasturl.length - 1].length() - 1);
            return videoID;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reached only after an I/O failure; the caller then loads no video.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
