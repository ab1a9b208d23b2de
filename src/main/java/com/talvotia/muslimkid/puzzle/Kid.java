/*
 * Animates a talking character drawn at (x, y). Its frames cycle every 250 ms while a sound plays,
 * and the first frame shows otherwise. set_kid_image_resource and set_number_of_kid_frames must be
 * called before load_bitmap, and load_bitmap before draw. say() plays a raw sound through
 * MediaPlayer. When the sound completes the animation stops, and if finishing is set the Context,
 * which must then be an Activity, is finished.
 */
package com.talvotia.muslimkid.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

public class Kid {
    public Context context;
    private String kid_image_resource;
    private int number_of_frames;

    public void set_kid_image_resource(String kid_tmp) {
        kid_image_resource = kid_tmp;
    }

    private String get_kid_image_resource() {
        return kid_image_resource;
    }

    public void set_number_of_kid_frames(int number_of_frames_tmp) {
        number_of_frames = number_of_frames_tmp;
    }

    private int get_number_of_kid_frames() {
        return number_of_frames;
    }

    public Bitmap[] img;
    public MediaPlayer speech;
    public int x, y;
    private boolean speaking = false;

    boolean finishing = false; //set true when the puzzle is done.

    private int index = 0;
    /**
     * Time of the last frame change. The value -1 means none yet, so the first draw while speaking
     * advances at once.
     */
    private long last_tick = -1;

    public Kid(Context c) {
        context = c;
    }

    public void load_bitmap(Resources res, int w) {
        img = new Bitmap[get_number_of_kid_frames()];
        for (int j = 0; j < img.length; j++) {
            int id = 0;
            try {
                // Frame j is named by the prefix plus j+1, for example kid_talk1 to kid_talk4 for
                // the prefix and count that Gamer sets.
                id = res.getIdentifier(get_kid_image_resource() + (j + 1), "drawable", context.getPackageName());
                Bitmap big   = BitmapFactory.decodeResource(res, id);
                // Each frame is scaled to width w with its aspect ratio kept: 400x600 at w 200
                // becomes 200x300. A failed lookup or decode leaves that frame null and is only
                // logged.
                img[j] = Bitmap.createScaledBitmap(big, w, big.getHeight() * w / big.getWidth(), true);
                // a frame that already has width w is itself the scaled copy
                if (img[j] != big)
                    big.recycle();
            }catch (Exception e) {
                e.printStackTrace();
                Log.d("FATAL error in class KID", "please GO and set the number of frames of the kid using");
            }
        }
    }


    public void draw(Canvas canvas) {
        Paint p = new Paint();
        canvas.drawBitmap(img[index], x, y, p);
        if (speaking) {
            // Frames change at most once per 250 ms, however often draw runs, and wrap around
            // after the last frame.
            if (last_tick == -1 || SystemClock.elapsedRealtime() - last_tick > 250) {
                index++;
                if (index >= img.length) {
                    index = 0;
                }
                last_tick = SystemClock.elapsedRealtime();
            }
        } else {
            index = 0;
        }
    }

    public void say(Resources res, int sound_id) {
        // Setting last_tick to the current time delays the first frame change until 250 ms after
        // speech starts.
        index = 0;
        last_tick = SystemClock.elapsedRealtime();
        // A clip still playing is released, so its completion cannot release the new one.
        if (speech != null)
            speech.release();
        speech = load_sound(res, sound_id);
        speech.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                speech.release();
                speaking = false;
                index = 0;
                if(finishing){
                    ((Activity)context).finish();
                }
            }
        });
        speech.start();
        speaking = true;
    }

    /**
     * Reads the raw resource through its file descriptor and prepares the player synchronously at
     * full volume on the music stream. The descriptor is closed once the player holds its data.
     */
    private MediaPlayer load_sound(Resources res, int id) {
        try {
            AssetFileDescriptor afd = res.openRawResourceFd(id);
            MediaPlayer ret = new MediaPlayer();
            ret.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            ret.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ret.prepare();
            ret.setVolume(1.0f, 1.0f);
            return ret;
        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
        } catch (SecurityException e) {
        }
        // Returns null when any of the three caught exceptions occurs.
        return null;
    }
}
