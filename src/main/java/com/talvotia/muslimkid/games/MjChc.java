/*
 * Builds a two-column grid of the 34 picture slots at run time, one horizontal LinearLayout per
 * pair, inside the layout with id lll. Each picture opens MasajedQuiz with its index as the extra
 * "id", which that activity uses to pick the picture and its name. The last slot holds resource 0,
 * and taps on it are ignored.
 */
package com.talvotia.muslimkid.games;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.AdsManager;

public class MjChc extends AppCompatActivity {

    LinearLayout container;

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an ad in the view with id ad on each resume, through a new AdsManager.
        AdsManager ads = new AdsManager(MjChc.this);
        ads.showAdActivity(R.id.ad);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.masjedchoice);

        container = (LinearLayout) findViewById(R.id.lll);

        // 34 slots, the last one is left empty
        final int images[] = {R.drawable.mj_alazhar, R.drawable.mj_alnabawi, R.drawable.mj_alme7dar, R.drawable.mj_katshawa,
                R.drawable.mj_stenkia, R.drawable.mj_azrakistanbul, R.drawable.mj_domeoftherock, R.drawable.mj_ka3ba,
                R.drawable.mj_oumawi, R.drawable.mj_zayed, R.drawable.mj_kabaa, R.drawable.mj_birmingham_uk, R.drawable.mj_blue_turkey,
                R.drawable.mj_crystal_tringano, R.drawable.mj_fate7_bahrain, R.drawable.mj_faysal_pakistan, R.drawable.mj_jubek_tip_turkmenstan,
                R.drawable.mj_kabeer_kw, R.drawable.mj_khan_lahour_pakistan, R.drawable.mj_khan_pakistan, R.drawable.mj_kwala_kalnjsar_malay,
                R.drawable.mj_kwala_kanjsar_malay, R.drawable.mj_kwala_slancour_malay, R.drawable.mj_malaka_strait_malay, R.drawable.mj_omawy_demanscus,
                R.drawable.mj_ortokey_busfur_strait, R.drawable.mj_putrajaya_malay, R.drawable.mj_rahman_allepo, R.drawable.mj_safid_iran, R.drawable.mj_suleimany_turkey,
                R.drawable.mj_sung_giang_china, R.drawable.mj_zlaytin_libya, R.drawable.mj_zulfy_oman, 0};


        // Stepping by 2 over 34 entries gives 17 rows, i = 0, 2, ..., 32. The array length must
        // stay even, or images[i + 1] on the last row would go out of bounds.
        for (int i = 0; i < images.length; i += 2) {

            LinearLayout l = new LinearLayout(this);
            l.setOrientation(LinearLayout.HORIZONTAL);
            l.setGravity(Gravity.CENTER);
            container.addView(l);

            // A final copy of i is captured by the click listener, since i itself keeps changing.
            final int im1id = i;

            ImageView im1 = new ImageView(this);
            im1.setImageResource(images[im1id]);
            // Each picture is a square one third of the display width, for example 360 by 360
            // pixels on a 1080-pixel-wide screen, with 10 pixel margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.getWindowManager().getDefaultDisplay().getWidth() / 3, this.getWindowManager().getDefaultDisplay().getWidth() / 3);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER;
            im1.setLayoutParams(params);
            im1.setScaleType(ScaleType.FIT_START);

            im1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(MjChc.this, MasajedQuiz.class);
                    intent.putExtra("id", im1id);
                    startActivity(intent);
                }
            });
            l.addView(im1);

            ImageView im2 = new ImageView(this);

            // The empty slot, index 33, is odd, so it always lands in this second column and im1
            // never receives it.
            final int im2id = i + 1;

            im2.setImageResource(images[im2id]);
            // im2 reuses the same LayoutParams object as im1, so both share size, margins and
            // gravity.
            params.gravity = Gravity.CENTER;
            im2.setLayoutParams(params);
            im2.setScaleType(ScaleType.FIT_START);
            im2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // The empty last slot, with image resource 0, opens no quiz.
                    if (images[im2id] == 0)
                        return;
                    Intent intent = new Intent(MjChc.this, MasajedQuiz.class);
                    intent.putExtra("id", im2id);
                    startActivity(intent);
                }
            });
            l.addView(im2);

        }

    }
}
