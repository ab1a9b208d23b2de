/*
 * Wires both lesson buttons of the activity_a layout to one launcher method, so the wudu lesson
 * and the prayer lesson go through the same Intent path into Activity_A_pager and differ only in
 * the number they send.
 */
package com.talvotia.muslimkid.HowToPray;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;

/**
 * Lets the child pick a lesson: washing for prayer (type 0) or the prayer itself (type 1).
 */
public class Activity_A extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a);
        findViewById(R.id.wudu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesson(0);
            }
        });
        findViewById(R.id.prayer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesson(1);
            }
        });
    }

    /**
     * Puts the lesson number under the "type" key. HowToPrayTest reads it back with
     * getIntExtra("type", -1), so a renamed key would show up there as -1.
     */
    private void openLesson(int type) {
        Intent intent = new Intent(Activity_A.this, Activity_A_pager.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
