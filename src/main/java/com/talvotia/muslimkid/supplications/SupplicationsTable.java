/*
 * Shows thirty tappable text views, each labelled with the first column of one row of
 * set_of_supplication, and opens the Supplications activity for whichever one is tapped, passing
 * its position as an intent extra. It also hosts a banner ad. onCreate must run in this order: set
 * the layout, bind the thirty views by id, style and label them, attach one shared click listener,
 * then build the banner. The AdView created there is kept in a field so the pause, resume and
 * destroy callbacks can forward those lifecycle events to it.
 */
package com.talvotia.muslimkid.supplications;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SupplicationsTable extends AppCompatActivity {
    /**
     * Stays null until loadBanner runs, which is why each lifecycle method below checks it before
     * use.
     */
    private AdView adView;

    /**
     * The length of 30 drives both loops in onCreate, so it must equal the row count of
     * set_of_supplication and the number of supplication_textview_id_N views. Extra slots would
     * hit an ArrayIndexOutOfBoundsException when reading a row, and an id missing from the layout
     * leaves a null that fails at setText.
     */
    TextView[] supplications_textviews = new TextView[30];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls, since they search the view hierarchy that this
        // line inflates.
        setContentView(R.layout.activity_supplications);

        // Slot i is bound to id_i, and a view's slot index is the number sent when it is tapped.
        // This ordering therefore decides which row each on-screen view opens.
        supplications_textviews[0] = (TextView) findViewById(R.id.supplication_textview_id_0);
        supplications_textviews[1] = (TextView) findViewById(R.id.supplication_textview_id_1);
        supplications_textviews[2] = (TextView) findViewById(R.id.supplication_textview_id_2);
        supplications_textviews[3] = (TextView) findViewById(R.id.supplication_textview_id_3);
        supplications_textviews[4] = (TextView) findViewById(R.id.supplication_textview_id_4);
        supplications_textviews[5] = (TextView) findViewById(R.id.supplication_textview_id_5);
        supplications_textviews[6] = (TextView) findViewById(R.id.supplication_textview_id_6);
        supplications_textviews[7] = (TextView) findViewById(R.id.supplication_textview_id_7);
        supplications_textviews[8] = (TextView) findViewById(R.id.supplication_textview_id_8);
        supplications_textviews[9] = (TextView) findViewById(R.id.supplication_textview_id_9);
        supplications_textviews[10] = (TextView) findViewById(R.id.supplication_textview_id_10);
        supplications_textviews[11] = (TextView) findViewById(R.id.supplication_textview_id_11);
        supplications_textviews[12] = (TextView) findViewById(R.id.supplication_textview_id_12);
        supplications_textviews[13] = (TextView) findViewById(R.id.supplication_textview_id_13);
        supplications_textviews[14] = (TextView) findViewById(R.id.supplication_textview_id_14);
        supplications_textviews[15] = (TextView) findViewById(R.id.supplication_textview_id_15);
        supplications_textviews[16] = (TextView) findViewById(R.id.supplication_textview_id_16);
        supplications_textviews[17] = (TextView) findViewById(R.id.supplication_textview_id_17);
        supplications_textviews[18] = (TextView) findViewById(R.id.supplication_textview_id_18);
        supplications_textviews[19] = (TextView) findViewById(R.id.supplication_textview_id_19);
        supplications_textviews[20] = (TextView) findViewById(R.id.supplication_textview_id_20);
        supplications_textviews[21] = (TextView) findViewById(R.id.supplication_textview_id_21);
        supplications_textviews[22] = (TextView) findViewById(R.id.supplication_textview_id_22);
        supplications_textviews[23] = (TextView) findViewById(R.id.supplication_textview_id_23);
        supplications_textviews[24] = (TextView) findViewById(R.id.supplication_textview_id_24);
        supplications_textviews[25] = (TextView) findViewById(R.id.supplication_textview_id_25);
        supplications_textviews[26] = (TextView) findViewById(R.id.supplication_textview_id_26);
        supplications_textviews[27] = (TextView) findViewById(R.id.supplication_textview_id_27);
        supplications_textviews[28] = (TextView) findViewById(R.id.supplication_textview_id_28);
        supplications_textviews[29] = (TextView) findViewById(R.id.supplication_textview_id_29);

        for (int i = 0; i < supplications_textviews.length; i++) {
            // Only column 0, the title, is shown here; view 3, for example, displays
            // set_of_supplication[3][0]. The field is initialised at construction, before onCreate
            // runs, so it is already filled.
            supplications_textviews[i].setText(set_of_supplication[i][0]);
            supplications_textviews[i].setTextColor(Color.BLACK);
            supplications_textviews[i].setGravity(Gravity.CENTER);
            supplications_textviews[i].setBackgroundResource(R.drawable.btn_selector);
            supplications_textviews[i].setTypeface(AppController.getInstance().getFont());
        }

        // A single listener instance serves all thirty views and works out which one was tapped
        // from the View it receives.
        View.OnClickListener supplication_textviews_listener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent supplication_intent = new Intent(SupplicationsTable.this, Supplications.class);

                // Finds the tapped view by reference equality. Tapping the view bound at slot 5
                // stops at i = 5 and stores the extra "5". If no slot matches, the loop ends
                // without setting the extra and the activity still starts.
                for (int i = 0; i < supplications_textviews.length; i++) {
                    if (supplications_textviews[i] == v) {
                        Log.e("image_view","" + i);
                        // The index is sent as a String, not an int, so the receiving side must
                        // read it with the same key and parse it.
                        supplication_intent.putExtra("requested_supplication_listview_index", Integer.toString(i));
                        break;
                    }
                }
                startActivity(supplication_intent);
            }
        };

        // Runs only after every slot has been filled, so each view gets the same listener; a null
        // slot would throw here.
        for(TextView view : supplications_textviews)
            view.setOnClickListener(supplication_textviews_listener);

        // Comes last so that the R.id.ad container from the inflated layout exists when the banner
        // is attached.
        loadBanner();
    }

    /**
     * Each row is {title, text}; only index 0 of each row is read in this class. Row order must
     * match the view slots, because a row's position is the index passed on tap.
     */
    String[][] set_of_supplication = {
            {"عند الاستيقاظ من النوم", "الحمد لله الذي أحيانا بعد ما اماتنا و اليه النشور"},
            {"قبل دخول الحمام", "بسم الله. اللهم اني أعوذ بك من الخبث و الخبائث"},
            {"بعد الخروج من الحمام", "غفرانك"},
            {"عند لبس الملابس", "الحمد لله الذي كساني هذا الثوب و رَزَقَنِيهْ من غير حَوْلٍ مني و ﻻ قوة."},
            {"قبل خلع الملابس", "بسم الله."},
            {"دعاء ما قبل الأكل", "بسم الله."},
            {"دعاء الانتهاء من الطعام", "الحمد لله"},
            {"عند الافطار في رمضان", "ذهب الظمأ و ابتلت العروق وثبت اﻷجر ان شاء الله."},
            {"عند الوضوء", "بسم الله."},
            {"عند الانتهاء من الوضوء", " اشهد ان ﻻ اله الا الله وحده ﻻ شريك له و اشهد ان محمدا عبده و رسوله."},
            {"عند سماع الأذان", "الله اكبر. الله أكبر. اشهد ان ﻻ اله الا الله.  اشهد ان ﻻ اله الا الله. اشهد ان محمدا رسول الله. حي على الصلاة. ﻻ حول و لا قوة الا بالله. حي على الفلاح. ﻻ حول و لا قوة الا بالله. الله اكبر. الله أكبر. ﻻ اله الا الله."},
            {"عند الذهاب الى المسجد", "اللهم اجعل في قلبي نورا, و في بصري نورا, و في سمعي نورا, و عن يميني نورا, و عن شمالي نورا, و من فوقي نورا, و من تحتي نورا, و من أمامي و خلفي نورا , و اجعل لي نورا."},
            {"عند دخول المسجد", "أعوذ بالله العظيم, و بوجهه الكريم, و سلطانه القديم, من الشيطان الرجيم, بسم الله و السلام على رسول الله. اللهم افتح لي ابواب رحمتك"},
            {"عند الخروج من المسجد", "بسم الله و الصلاة و السلام على رسول الله, اللهم اني اسألك من فضلك, اللهم اعصمني من الشيطان الرجيم"},
            {"دعاء طرد الوسواس", "أعوذ بالله من الشيطان الرجيم."},
            {"عند دخول البيت", "بسم الله ولجنا,و بسم الله خرجنا, و على ربنا توكلنا."},
            {"عند الخروج من البيت", "بسم الله, توكلت على الله, و ﻻ حول و لا قوة الا بالله."},
            {"دعاء الركوب و السفر", "بسم الله و الحمد لله و سبحان الذي سخر لنا هذا و ما كنا له مقرِنين. و انا الى ربنا لمنقلبون. الحمد لله, الحمد لله, الحمد لله, الله أكبر, الله أكبر, الله أكبر,سبحانك اللهم اني ظلمت نفسي فاغفر لي, انه لا يغفر الذنوب اﻻ انت."},
            {"دعاء البلاء", "إنا لله و انا اليه راجعون."},
            {"دعاء دخول السوق", "ﻻ اله الا الله و حده لا شريك له, له الملك و له الحمد يحيي و يميت, بيده الخير, و هو على كل شيء قدير."},
            {"عند الغضب", "أعوذ بالله من الشيطان الرجيم."},
            {"عند نزول المطر", "اللهم صَيِّبا نفعا"},
            {"بعد نزول المطر", "نزل المطر بفضل الله و رحمته"},
            {"دعاء رؤية الأحلام المزعجة", "أعوذ بكلمات الله التامات من غضبه و عقابه و شر عباده , و من هَمَزات الشياطين."},
            {"عندما انت تعطس", "الحمدلله"},
            {"عندما أحدهم يعطس", "يرحمك الله"},
            {"عند الفرحة او اﻷعجاب", "سبحان الله و الله اكبر."},
            {"عند سماع الرعد", "سبحان الله الذي يسبح الرعد بحمده و الملائكة من خِيفَتِه."},
            {"عند العاصفة الشديدة", "اللهم اني اسألك خيرها و أعوذ بك من شرها."},
            {"دعاء ما قبل النوم", " بإسمك اللهم أموت و أحيا"}
    };
    // Loading banner
    private void loadBanner() {
        // The ad view is created in code rather than in the layout. Its unit id comes from the
        // banner string resource, and SMART_BANNER sizes it to the screen width.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Requires the ad container in activity_supplications to be a FrameLayout, otherwise this
        // cast throws a ClassCastException.
        FrameLayout layout = (FrameLayout) findViewById(R.id.ad);
        layout.addView(adView);
    }

    @Override
    protected void onResume() {
        // Resumes the ad before calling super. The null check covers the case where onCreate never
        // reached loadBanner.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses ad activity while the screen is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view's resources before the activity is torn down; it must not be used
        // after this call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
