/*
 * Shows the games menu with five buttons. Each button starts one game activity and then tells
 * AdsManager to raise its pop count. An ad is shown in the layout's ad view on every resume. The
 * buttons share nothing but the AdsManager calls.
 */
package com.talvotia.muslimkid.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.MuslimKidActivity;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.games.paint.PaintingsTable;
import com.talvotia.muslimkid.utils.AdsManager;

public class games extends AppCompatActivity {
    Button  alphabet_button, quiz,painter_button,test_your_knowledge_button,puzzle;


    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new AdsManager on each resume to show an ad in the layout's ad view.
        new AdsManager(this).showAdActivity(R.id.ad);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_games);
        alphabet_button = (Button)findViewById(R.id.alphabet_button);
        alphabet_button.setTypeface(AppController.getInstance().getFont());
        alphabet_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(games.this, alphabet.class);
                startActivity(intent);
                // The count is raised only after the game has been started, once per click.
                new AdsManager(games.this).increasePopCount();
            }
        });
        quiz = (Button)findViewById(R.id.quiz);
        quiz.setTypeface(AppController.getInstance().getFont());
        quiz.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Starts MjChc from the quiz button.
                Intent intent = new Intent(games.this, MjChc.class);
                startActivity(intent);
                new AdsManager(games.this).increasePopCount();
            }
        });
        painter_button = (Button)findViewById(R.id.painter_button);
        painter_button.setTypeface(AppController.getInstance().getFont());
        painter_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(games.this, PaintingsTable.class);
                startActivity(intent);
                new AdsManager(games.this).increasePopCount();
            }
        });
        test_your_knowledge_button = (Button)findViewById(R.id.test_your_knowledge_button);
        test_your_knowledge_button.setTypeface(AppController.getInstance().getFont());
        test_your_knowledge_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(games.this, TestYourKnowledge.class);
                startActivity(intent);
                new AdsManager(games.this).increasePopCount();
            }
        });
        puzzle = (Button)findViewById(R.id.puzzle);
        puzzle.setTypeface(AppController.getInstance().getFont());
        puzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(games.this, MuslimKidActivity.class);
                // The puzzle reuses MuslimKidActivity; the "mode" extra set to 1 is how that
                // activity is told to run it.
                intent.putExtra("mode",1);
                startActivity(intent);
                new AdsManager(games.this).increasePopCount();
            }
        });

    }

}
