/*
 * Lists the items named by the intent extras as rows, each with a microphone button and the item's
 * image. The screen is locked to portrait and shows an ad in R.id.ad on every resume. Tapping a
 * microphone opens Childrecord for that item, passing the image's drawable id and its sound's raw
 * id. Both ids are looked up by the name prefix and a 1-based index.
 */
package com.talvotia.muslimkid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvotia.muslimkid.utils.AdsManager;

public class Befor extends Activity{
    private ImageView image;
    private Bitmap bitmap;
    private Drawable drawable;
    private int bg;
    private int id;
    private String name;
    private int back;
    private String ST;
    private String sty;
    private String outputFile=   "basharrecord";
    private int ct = 0;
    private IndexedButton[] start;

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager adsManager = new AdsManager(this);
        adsManager.showAdActivity(R.id.ad);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int width = getWindowManager().getDefaultDisplay().getWidth(); // deprecated
        setContentView(R.layout.activity_befor);
        LinearLayout ll = (LinearLayout ) findViewById(R.id.holder_of_stuff2);
        Bundle extras = getIntent().getExtras();
        int number=extras.getInt("number");
        name= extras.getString("name");
        start=new IndexedButton[number];

        LinearLayout.LayoutParams p;
        // Buttons are square, a tenth of the screen width on each side.
        p = new LinearLayout.LayoutParams(width/10, width/10);
        p.setMargins(2, 18, 0, 0);


        for(int i = 0; i < number; i++)
        {
            LinearLayout li = new LinearLayout(this);
            li.setOrientation(LinearLayout.HORIZONTAL);

            ll.addView(li);

            start[i] = new IndexedButton(this);
            // The text is replaced by an empty string right after, so only the microphone
            // background shows.
            start[i].setText("record");
            start[i].setText("");
            start[i].setBackgroundResource(R.drawable.microphone);
            start[i].setLayoutParams(p);
            start[i].setOnClickListener(l);

            li.addView(start[i]);

            ImageView iv = new ImageView(this);
            iv.setImageResource(getResources().getIdentifier(name+(i+1), "drawable", getPackageName()));

            li.addView(iv);


        }
    }

    private View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tapped row is found by identity against the start array; i + 1 matches the
            // naming used for the row images.
            for (int i=0; i < start.length; i++ )
            {
                if( start[i] == v)
                {
                    Intent in=new Intent(Befor.this,Childrecord.class);
                    // getIdentifier returns 0 when no resource has that name. Childrecord reads
                    // these two extras as "resource_id" and "id".
                    in.putExtra("resource_id",getResources().getIdentifier(name+(i+1), "drawable", getPackageName()));
                    in.putExtra("id", getResources().getIdentifier("s_" + name+(i+1), "raw", getPackageName()));
                    startActivity(in);
                }
            }



        }
    };


}
