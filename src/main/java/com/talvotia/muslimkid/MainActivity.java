/*
 * Serves as the app's home screen. It inflates the layout, gives the eleven buttons the shared
 * font from AppController, and wires each button to open a different activity. Every click handler
 * follows the same order: start the target activity, build one AdsManager to raise the pop count,
 * then build a second, separate AdsManager to show the pop-up. Some targets receive extras that
 * pick their content. MuslimKidActivity gets the integer "mode", which decides what a tapped sura
 * opens; the radio and sound streaming screens get a "path" string.
 */
package com.talvotia.muslimkid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.Compass.Compass;
import com.talvotia.muslimkid.HowToPray.Activity_A;
import com.talvotia.muslimkid.games.games;
import com.talvotia.muslimkid.supplications.SupplicationsTable;
import com.talvotia.muslimkid.utils.AdsManager;
import com.talvotia.muslimkid.wallpaper.Wallpapers;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs after setContentView so the button views already exist. Each lookup in initButtons
        // casts to Button, so each of these ids must be a Button in activity_main or the cast
        // throws ClassCastException.
        initButtons();

        findViewById(R.id.hwo_to_pray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before the ad calls, so the pop-up logic runs after
                // navigation has been requested. increasePopCount and showPopUp are called on two
                // different AdsManager objects, so showPopUp can only see the increment if
                // AdsManager keeps its count outside the instance; every handler keeps the
                // increase before the show.
                startActivity(new Intent(MainActivity.this, Activity_A.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });
        findViewById(R.id.islamic_wallpapers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Wallpapers.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();

            }
        });

        findViewById(R.id.soar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, MuslimKidActivity.class);
                // Mode 0 makes MuslimKidActivity open AyatViewer for the tapped sura, as decided
                // in its buttonClickListener.
                i.putExtra("mode", 0);
                startActivity(i);
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });
        findViewById(R.id.little_moazen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, MuslimKidActivity.class);
                // Mode 2 sends the tapped sura to Befor instead of AyatViewer, so one sura list
                // screen serves both this button and the soar button.
                i.putExtra("mode", 2);
                startActivity(i);
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });

        findViewById(R.id.ad3yieh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SupplicationsTable.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });
        findViewById(R.id.quran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, QuranLiveRadio.class);
                // QuranLiveRadio is given two string extras, "path" and "back", while SoundsStream
                // below gets only "path" with a different value.
                i.putExtra("path", "quran_live_radio");
                i.putExtra("back", "islamback");
                startActivity(i);
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });

        findViewById(R.id.eid_topics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, EidTopics.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });
        findViewById(R.id.qibla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Compass.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });

        findViewById(R.id.games).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, games.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });
        findViewById(R.id.stories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, stories.class));
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });

        findViewById(R.id.anasheed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same SoundsStream screen can serve other content by passing a different
                // "path"; here it is "anasheed".
                Intent i = new Intent(MainActivity.this, SoundsStream.class);
                i.putExtra("path", "anasheed");
                startActivity(i);
                new AdsManager(MainActivity.this).increasePopCount();
                new AdsManager(MainActivity.this).showPopUp();
            }
        });

    }

    /**
     * Applies one typeface, fetched from the AppController singleton on each line, to the same
     * eleven buttons that onCreate wires. A button added to both the layout and onCreate needs a
     * line here too, or it keeps the default font.
     */
    private void initButtons() {
        ((Button) findViewById(R.id.hwo_to_pray)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.islamic_wallpapers)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.soar)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.ad3yieh)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.little_moazen)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.quran)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.eid_topics)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.qibla)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.games)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.stories)).setTypeface(AppController.getInstance().getFont());
        ((Button) findViewById(R.id.anasheed)).setTypeface(AppController.getInstance().getFont());
    }

}
