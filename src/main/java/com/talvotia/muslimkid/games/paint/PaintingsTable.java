/*
 * Shows twelve painting thumbnails and opens the Painting activity for the one that is tapped.
 * onCreate collects the twelve ImageViews into one array and loads each one's image from a
 * drawable looked up by its index. All twelve views share one click listener, which finds the
 * tapped view's index and passes it on as a string extra.
 */
package com.talvotia.muslimkid.games.paint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.AdsManager;

public class PaintingsTable extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
         // An ad is requested into the layout's ad view on every resume, not only when the
         // activity is first created.
         new AdsManager(this).showAdActivity(R.id.ad);
    }

    /**
     * Slot i holds the view with id painting_id_i, and that index is the selection the click
     * listener sends.
     */
    ImageView[] paintings_thumbnaills = new ImageView[12];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paintings_table);

        paintings_thumbnaills[0] = (ImageView) findViewById (R.id.painting_id_0);
        paintings_thumbnaills[1] = (ImageView) findViewById (R.id.painting_id_1);
        paintings_thumbnaills[2] = (ImageView) findViewById (R.id.painting_id_2);
        paintings_thumbnaills[3] = (ImageView) findViewById (R.id.painting_id_3);
        paintings_thumbnaills[4] = (ImageView) findViewById (R.id.painting_id_4);
        paintings_thumbnaills[5] = (ImageView) findViewById (R.id.painting_id_5);
        paintings_thumbnaills[6] = (ImageView) findViewById (R.id.painting_id_6);
        paintings_thumbnaills[7] = (ImageView) findViewById (R.id.painting_id_7);
        paintings_thumbnaills[8] = (ImageView) findViewById (R.id.painting_id_8);
        paintings_thumbnaills[9] = (ImageView) findViewById (R.id.painting_id_9);
        paintings_thumbnaills[10] = (ImageView) findViewById (R.id.painting_id_10);
        paintings_thumbnaills[11] = (ImageView) findViewById (R.id.painting_id_11);

        for (int i = 0; i < paintings_thumbnaills.length; i++) {
            // The drawable name comes from the array index, so thumbnail 3 shows painter_thumb_3.
            // getIdentifier returns 0 when no drawable has that name.
            paintings_thumbnaills[i].setImageResource(getResources().getIdentifier("painter_thumb_" + i, "drawable", getPackageName()));
        }

        View.OnClickListener ol = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PaintingsTable.this, Painting.class);
                for (int i = 0; i < paintings_thumbnaills.length; i++) {
                    // Views are compared by reference. The matching index is sent as a string
                    // under the key "selected bitmap", for example "5" for the sixth thumbnail. If
                    // no view matches, the intent starts without the extra.
                    if (paintings_thumbnaills[i] == view) {
                        Log.e("image_view", "" + i);
                        intent.putExtra("selected bitmap", "" + i);
                        break;
                    }
                }
                startActivity(intent);
            }
        };
        for (ImageView iv:
             paintings_thumbnaills) {
            iv.setOnClickListener(ol);
        }
    }
}
