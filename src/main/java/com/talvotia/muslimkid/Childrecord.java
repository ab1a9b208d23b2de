/*
 * Lets a child hear an item's reference sound, record their own voice and play the recording back.
 * onCreate shows the image, starts the sound and configures a MediaRecorder. The buttons then
 * follow a fixed order: start enables stop, and stop releases the recorder and enables play. Start
 * stays disabled after stopping, so each screen instance makes at most one recording. The
 * recording goes to a fixed file in the external storage root, and each new recording overwrites
 * it.
 */
package com.talvotia.muslimkid;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvotia.muslimkid.utils.AdsManager;

import java.io.IOException;

public class Childrecord extends Activity{

    private  String outputFile=   "basharrecord";
    public static String application_pkg_name;
    private MediaRecorder myAudioRecorder;
    private Button start,stop,play;
    int bg;
    ImageView image;
    String name;
    public MediaPlayer speech;
    MediaPlayer recording;
    int index=0;
    long last_tick=-1;
    boolean speaking=false;
    public boolean finishing=false;
    int ct = 0;

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager adsManager = new AdsManager(this);
        adsManager.showAdActivity(R.id.ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorder);

        application_pkg_name = getApplicationContext().getPackageName();

        start=(Button) findViewById(R.id.start);
        stop=(Button) findViewById(R.id.stopre);
        play=(Button) findViewById(R.id.playre);

        // The default passed is the field's own value, which is still 0 at this point.
        bg=getIntent().getIntExtra("resource_id",bg);
        image=(ImageView) findViewById(R.id.ImageViewrec);
        image.setBackgroundResource(bg);

        number= getIntent().getExtras().getInt("id");
        // The raw sound id sent by Befor is kept in number and played at once.
        say(getResources(), number);

        // Only start can be tapped at first; stop and play are enabled in turn by start and stop.
        stop.setEnabled(false);
        play.setEnabled(false);



        // The path has no varying part, so it always resolves to myrecording_.3gp in the external
        // storage root.
        outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/myrecording_"
                +".3gp";
        myAudioRecorder = new MediaRecorder();
        // MediaRecorder needs the audio source before the output format, and the format before the
        // encoder. prepare is left to start.
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        myAudioRecorder.setOutputFile(outputFile);


    }

    private void say(Resources r, int resource_id){
        index=0;
        last_tick=SystemClock.elapsedRealtime();
        speech=load_sound(r, resource_id);
        // When the sound ends, the player releases itself and the speaking flag and index are
        // reset.
        speech.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                speech.release();
                speaking=false;
                index=0;
            }
        });
        speech.start();
        speaking=true;
    }

    int number;

    private MediaPlayer load_sound(Resources r, int resource_id) {


        try
        {
            // Reads the packed raw resource through a descriptor with offset and length, then
            // prepares the player synchronously. Any of the three caught exceptions yields null.
            AssetFileDescriptor fd = r.openRawResourceFd(resource_id);
            MediaPlayer a_mp = new MediaPlayer();
            a_mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            a_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            a_mp.prepare();
            a_mp.setVolume(1, 1);
            return a_mp;

        } catch (IOException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // frees the microphone if the screen closes while recording or before it
        if (myAudioRecorder != null)
            myAudioRecorder.release();
        // recording holds the player that play last created.
        if (recording != null)
            recording.release();
    }

    @Override
    protected void onPause(){
        super.onPause();
        speaking = true;
        speech.release();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }


    /**
     * Called from the layout's onClick; a prepare or start failure is logged and leaves the buttons
     * as they were.
     */
    public void start(View view) {
        try {
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            // ct counts started recordings and is raised only after both prepare and start have
            // returned.
            ct++;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The buttons switch only after recording has really begun; the catch blocks return before
        // reaching this.
        start.setEnabled(false);
        stop.setEnabled(true);

        Toast.makeText(getApplicationContext(), "بدء التسجيل", Toast.LENGTH_LONG).show();
    }

    public void stop(View view){
        // Enabled only once a recording has started.
        myAudioRecorder.stop();
        // The recorder is set to null after release, so onDestroy's null check skips it.
        myAudioRecorder.release();
        myAudioRecorder  = null;

        stop.setEnabled(false);
        play.setEnabled(true);

        Toast.makeText(getApplicationContext(), "تم حفظ الملف في مدير الملفات الخاص بك"
                , Toast.LENGTH_LONG).show();
    }

    public void play(View view) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {

        // A new player is created on every tap; the one before it is released.
        if (recording != null)
            recording.release();
        MediaPlayer m = recording = new MediaPlayer();
        // Reads the file the recorder wrote. prepare blocks until the player is ready, and any
        // failure is thrown to the caller.
        m.setDataSource(outputFile);
        m.prepare();
        m.start();


        Toast.makeText(getApplicationContext(), "Playing audio", Toast.LENGTH_LONG).show();
    }
}
