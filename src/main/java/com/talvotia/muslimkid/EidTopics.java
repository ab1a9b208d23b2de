/*
 * Menu of five festivals and occasions. Each button opens WebPageViewer on a bundled HTML page and
 * then raises AdsManager's pop counter. The buttons use the shared font from AppController, which
 * Android creates before any activity starts. A banner ad is shown in R.id.ad each time the screen
 * resumes.
 */
package com.talvotia.muslimkid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.utils.AdsManager;

public class EidTopics extends AppCompatActivity {

    /**
     * Arabic titles of the five topics, listed in the same order as the button ids and pages 0 to
     * 4.
     */
    String[] list_of_eid_topics = new String[]{"عيد الفطر","عيد الأضحى","رأس السنة الهجرية","شهر رمضان","المولد النبوي الشريف"};

    Button b1;
    Button b2;
    Button b3;
    Button b4;
    Button b5;

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager adsManager = new AdsManager(this);
        adsManager.showAdActivity(R.id.ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eid_topics);
       b1= (Button) findViewById(R.id.f6r);
        b2= (Button) findViewById(R.id.adha);
        b3= (Button) findViewById(R.id.head);
        b4= (Button) findViewById(R.id.month);
        b5= (Button) findViewById(R.id.moled);

        // getFont returns the typeface AppController loaded once, so all five buttons share one
        // instance.
        b1.setTypeface(AppController.getInstance().getFont());
        b2.setTypeface(AppController.getInstance().getFont());
        b3.setTypeface(AppController.getInstance().getFont());
        b4.setTypeface(AppController.getInstance().getFont());
        b5.setTypeface(AppController.getInstance().getFont());

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EidTopics.this, WebPageViewer.class);
                intent.putExtra("address","file:///android_asset/eid_topic_0.html");
                startActivity(intent);
                // A new AdsManager is made on each tap, and the pop count is raised only after the
                // page has been launched.
                AdsManager adsManager = new AdsManager(EidTopics.this);
                adsManager.increasePopCount();
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EidTopics.this, WebPageViewer.class);
                // Button adha opens eid_topic_1.html, with the same launch-then-count order as the
                // first button.
                intent.putExtra("address","file:///android_asset/eid_topic_1.html");
                startActivity(intent);
                AdsManager adsManager = new AdsManager(EidTopics.this);
                adsManager.increasePopCount();
            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EidTopics.this, WebPageViewer.class);
                // Button head opens eid_topic_2.html.
                intent.putExtra("address","file:///android_asset/eid_topic_2.html");
                startActivity(intent);
                AdsManager adsManager = new AdsManager(EidTopics.this);
                adsManager.increasePopCount();
            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EidTopics.this, WebPageViewer.class);
                // Button month opens eid_topic_3.html.
                intent.putExtra("address","file:///android_asset/eid_topic_3.html");
                startActivity(intent);
                AdsManager adsManager = new AdsManager(EidTopics.this);
                adsManager.increasePopCount();
            }
        });

        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EidTopics.this, WebPageViewer.class);
                // Button moled opens eid_topic_4.html; the five listeners differ only in the page
                // index.
                intent.putExtra("address","file:///android_asset/eid_topic_4.html");
                startActivity(intent);
                AdsManager adsManager = new AdsManager(EidTopics.this);
                adsManager.increasePopCount();
            }
        });
    }
}
