/*
 * Portrait-only activity that hosts one Gamer puzzle. The "soura" extra gives the resource name
 * prefix and the "bayt" extra the zero-based line to load, and the view goes into the empty
 * layout's LinearLayout.
 */
package com.talvotia.muslimkid.puzzle;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.AdsManager;

public class Puzzle extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();

         new AdsManager(this).showAdActivity(R.id.ad);
    }

    Gamer game;
    LinearLayout ll;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The extras bundle must be present. A missing "bayt" value reads as 0, the first line.
        game = new Gamer(this, getIntent().getExtras().getString("soura"), getIntent().getExtras().getInt("bayt"));
        setContentView(R.layout.empty);
        ll = (LinearLayout) findViewById(R.id.ll);
        ll.addView(game);
    }
}
