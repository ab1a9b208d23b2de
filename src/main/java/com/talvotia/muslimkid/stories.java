/*
 * Shows a menu of five story sections, giving each button the app font from AppController. Four
 * buttons open MediaBrowser and pass their own id name under the extra
 * "name_of_clicked_button_in_FPageActivity", so one browser screen serves all four sections. The
 * audio stories button opens QuranLiveRadio with "path" and "back" extras instead. Every click
 * starts the next screen and then calls increasePopCount on a new AdsManager, and each resume
 * hands the ad view's id to another new AdsManager.
 */
package com.talvotia.muslimkid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.utils.AdsManager;

public class stories extends AppCompatActivity {
    /**
     * One field per menu button, each bound in onCreate.
     */
    Button islam_heroes_button, islamic_audio_stories_button,
            stories_of_prophets_button, companions_lives_button,
            wisdom_button;

    @Override
    protected void onResume() {
        super.onResume();
        new AdsManager(this).showAdActivity(R.id.ad);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This class does not override setContentView, so this is the same as calling it directly.
        super.setContentView(R.layout.stroies);

        islam_heroes_button = (Button) findViewById(R.id.islam_heroes_button);
        // Every button gets the same font object from the AppController singleton.
        islam_heroes_button.setTypeface(AppController.getInstance().getFont());
        islam_heroes_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(stories.this, MediaBrowser.class);
                // MediaBrowser receives the section as this string, which equals the button's id
                // name.
                intent.putExtra("name_of_clicked_button_in_FPageActivity", "islam_heroes_button");
                startActivity(intent);
                // The count goes up once per click, after the new screen has been started.
                new AdsManager(stories.this).increasePopCount();

            }
        });


        islamic_audio_stories_button = (Button) findViewById(R.id.islamic_audio_stories_button);
        islamic_audio_stories_button.setTypeface(AppController.getInstance().getFont());
        islamic_audio_stories_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(stories.this, QuranLiveRadio.class);
                // QuranLiveRadio gets "audio_stories" as its path and "islamback" as its back
                // value.
                intent.putExtra("path", "audio_stories");
                intent.putExtra("back", "islamback");
                startActivity(intent);
                new AdsManager(stories.this).increasePopCount();

            }
        });


        companions_lives_button = (Button) findViewById(R.id.companions_lives_button);
        companions_lives_button.setTypeface(AppController.getInstance().getFont());
        companions_lives_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(stories.this, MediaBrowser.class);
                // Same pattern as the heroes button, with this button's id name as the section
                // key.
                intent.putExtra("name_of_clicked_button_in_FPageActivity", "companions_lives_button");
                startActivity(intent);
                new AdsManager(stories.this).increasePopCount();

            }
        });

        stories_of_prophets_button = (Button) findViewById(R.id.stories_of_prophets_button);
        stories_of_prophets_button.setTypeface(AppController.getInstance().getFont());
        stories_of_prophets_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(stories.this, MediaBrowser.class);
                // Section key for the prophets' stories.
                intent.putExtra("name_of_clicked_button_in_FPageActivity", "stories_of_prophets_button");
                startActivity(intent);
                new AdsManager(stories.this).increasePopCount();

            }
        });

        wisdom_button = (Button) findViewById(R.id.wisdom_button);
        wisdom_button.setTypeface(AppController.getInstance().getFont());
        wisdom_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(stories.this, MediaBrowser.class);
                // Section key for the wisdom section; as with the others, the pop count goes up
                // after the start.
                intent.putExtra("name_of_clicked_button_in_FPageActivity", "wisdom_button");
                startActivity(intent);
                new AdsManager(stories.this).increasePopCount();

            }
        });

    }
}
