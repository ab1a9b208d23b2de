// Stand-in for the YouTube Android Player API (not served by any registry here): instead of
// playing a video, the view shows the id of the video it was asked to load.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports success later on the main thread, as the real player does once it is ready. */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // Ignores the key and never reports failure, unlike the real player.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer() {
                    @Override
                    public void loadVideo(String videoId) {
                        setText(videoId);
                    }
                }, false);
            }
        });
    }
}
