/*
 * Shows a grid of 32 sura buttons and, depending on the integer "mode" extra, opens a reading,
 * puzzle or Befor screen for the tapped one. onCreate binds each button into the bts array by a
 * fixed index and styles it. parse then reads the raw XML resource ayatlist into two parallel
 * lists, names and number, in document order. The click listener finds the tapped button's index
 * in bts and uses that same index into both lists, so the button order here and the entry order in
 * ayatlist must agree. A banner ad is built in code and paused, resumed and destroyed with the
 * activity's lifecycle.
 */
package com.talvotia.muslimkid;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.puzzle.Puzzle;
import com.talvotia.muslimkid.utils.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MuslimKidActivity extends AppCompatActivity {
    /**
     * Text of each <ayat> element in ayatlist, indexed like bts; it is passed on as the sura name
     * and, in mode 1, used to build drawable names.
     */
    List<String> names = new ArrayList<>();
    /**
     * Integer value of each <number> element, at the same index as its matching name in names.
     */
    List<Integer> number = new ArrayList<>();
    /**
     * Read from the intent in onCreate: 0 opens AyatViewer, 1 opens Puzzle and 2 opens Befor. Any
     * other value makes a tap do nothing but raise the ad pop count.
     */
    int mode = 0;
    /**
     * Sized for the 32 buttons looked up in onCreate; every slot must be filled because the
     * styling loop calls methods on each entry.
     */
    Button[] bts = new Button[32];
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation
                (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // getExtras returns null when the intent carries no extras, which would throw here; when
        // extras exist but lack "mode", getInt yields 0.
        mode = getIntent().getExtras().getInt("mode");
        setContentView(R.layout.activity_musilm_kid);
        // The array index given to each button is the index later used into names and number, so
        // bts[0] pairs with the first <ayat> and the first <number> entry.
        bts[0] = (Button) findViewById(R.id.ma3oun);
        bts[0].setOnClickListener(buttonClickListener);

        bts[1] = (Button) findViewById(R.id.nasr);
        bts[1].setOnClickListener(buttonClickListener);

        bts[2] = (Button) findViewById(R.id.alnas);
        bts[2].setOnClickListener(buttonClickListener);

        bts[3] = (Button) findViewById(R.id.masad);
        bts[3].setOnClickListener(buttonClickListener);

        bts[4] = (Button) findViewById(R.id.fati7a);
        bts[4].setOnClickListener(buttonClickListener);

        bts[5] = (Button) findViewById(R.id.fil);
        bts[5].setOnClickListener(buttonClickListener);

        bts[6] = (Button) findViewById(R.id.ikhlas);
        bts[6].setOnClickListener(buttonClickListener);

        bts[7] = (Button) findViewById(R.id.kfiroun);
        bts[7].setOnClickListener(buttonClickListener);

        bts[8] = (Button) findViewById(R.id.kawthar);
        bts[8].setOnClickListener(buttonClickListener);

        bts[9] = (Button) findViewById(R.id.koureish);
        bts[9].setOnClickListener(buttonClickListener);

        bts[10] = (Button) findViewById(R.id.falak);
        bts[10].setOnClickListener(buttonClickListener);

        bts[11] = (Button) findViewById(R.id.koursi);
        bts[11].setOnClickListener(buttonClickListener);

        bts[12] = (Button) findViewById(R.id.alaalaa);
        bts[12].setOnClickListener(buttonClickListener);

        bts[13] = (Button) findViewById(R.id.aladiyat);
        bts[13].setOnClickListener(buttonClickListener);

        bts[14] = (Button) findViewById(R.id.alalaq);
        bts[14].setOnClickListener(buttonClickListener);

        bts[15] = (Button) findViewById(R.id.albalad);
        bts[15].setOnClickListener(buttonClickListener);

        bts[16] = (Button) findViewById(R.id.albayyena);
        bts[16].setOnClickListener(buttonClickListener);

        bts[17] = (Button) findViewById(R.id.albourouj);
        bts[17].setOnClickListener(buttonClickListener);

        bts[18] = (Button) findViewById(R.id.alduha);
        bts[18].setOnClickListener(buttonClickListener);

        bts[19] = (Button) findViewById(R.id.alfajr);
        bts[19].setOnClickListener(buttonClickListener);

        bts[20] = (Button) findViewById(R.id.alghashya);
        bts[20].setOnClickListener(buttonClickListener);

        bts[21] = (Button) findViewById(R.id.allayl);
        bts[21].setOnClickListener(buttonClickListener);

        bts[22] = (Button) findViewById(R.id.alqadr);
        bts[22].setOnClickListener(buttonClickListener);

        bts[23] = (Button) findViewById(R.id.alqaria);
        bts[23].setOnClickListener(buttonClickListener);

        bts[24] = (Button) findViewById(R.id.sun);
        bts[24].setOnClickListener(buttonClickListener);

        bts[25] = (Button) findViewById(R.id.alsharh);
        bts[25].setOnClickListener(buttonClickListener);

        bts[26] = (Button) findViewById(R.id.altakathur);
        bts[26].setOnClickListener(buttonClickListener);

        bts[27] = (Button) findViewById(R.id.altarek);
        bts[27].setOnClickListener(buttonClickListener);

        bts[28] = (Button) findViewById(R.id.alteen);
        bts[28].setOnClickListener(buttonClickListener);

        bts[29] = (Button) findViewById(R.id.alzalzala);
        bts[29].setOnClickListener(buttonClickListener);

        bts[30] = (Button) findViewById(R.id.asr);
        bts[30].setOnClickListener(buttonClickListener);

        bts[31] = (Button) findViewById(R.id.humaza);
        bts[31].setOnClickListener(buttonClickListener);
        for (Button btn : bts) {
            // Runs once all 32 slots are filled and sets background, text color, font and size in
            // code, so these four attributes set in the layout XML are overridden for every
            // button.
            btn.setBackgroundResource(R.drawable.btn_selector);
            btn.setTextColor(Color.parseColor("#212121"));
            btn.setTypeface(AppController.getInstance().getFont());
            btn.setTextSize(16f);
        }
        // Fills the lists inside onCreate, before any tap can be handled, since click events are
        // dispatched only after onCreate returns.
        parse();
        loadBanner();
    }

    void parse() {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (
                ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            // getIdentifier resolves the raw resource named ayatlist by name at run time, so
            // renaming the file breaks the lookup when the screen opens rather than at build time.
            document = documentBuilder.parse(getResources().openRawResource(getResources().getIdentifier("ayatlist", "raw", getPackageName())));
        } catch (SAXException | IOException e) {
            e.printStackTrace();
        }
        Element root = document.getDocumentElement();
        // getElementsByTagName searches all descendants in document order, so <ayat> elements may
        // sit at any depth under the root; the i-th one found becomes names.get(i).
        NodeList ayatNodes = root.getElementsByTagName("ayat");
        if (ayatNodes != null && ayatNodes.getLength() > 0) {
            for (int i = 0; i < ayatNodes.getLength(); i++) {

                Element entry = (Element) ayatNodes.item(i);
                // Takes the node value of the element's first child, which is its text when the
                // element holds plain text only.
                names.add(entry.getFirstChild().getNodeValue());

            }

        }
        NodeList numberNodes = root.getElementsByTagName("number");
        if (numberNodes != null && numberNodes.getLength() > 0) {
            for (int i = 0; i < numberNodes.getLength(); i++) {

                Element entry = (Element) numberNodes.item(i);
                // Integer.valueOf throws NumberFormatException if a <number> text is not a plain
                // integer, for example one padded with spaces.
                number.add(Integer.valueOf(entry.getFirstChild().getNodeValue()));

            }

        }

    }

    private void loadBanner() {
        adView = new AdView(this);
        // The ad unit id comes from the banner string resource; the view is created in code,
        // loaded, then added to the ad frame.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        FrameLayout frame = (FrameLayout) findViewById(R.id.ad);
        frame.addView(adView);
    }

    @Override
    protected void onResume() {
        // adView is only set by loadBanner at the end of onCreate, so this null check, like those
        // in onPause and onDestroy, guards a lifecycle call made while it is unset.
        if (adView != null)
            adView.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The pop count rises on every tap, before the mode is checked, even when no mode
            // branch matches.
            AdsManager manager = new AdsManager(MuslimKidActivity.this);
            manager.increasePopCount();
            // Buttons are compared by reference to find the tapped index i, and the chosen branch
            // runs for each slot holding v.
            for (int i = 0; i < bts.length; i++) {
                if (bts[i] == v) {
                    if (mode == 0) {
                        Intent soar = new Intent(
                                MuslimKidActivity.this, AyatViewer.class);
                        soar.putExtra("number", number.get(i));
                        soar.putExtra("name", names.get(i));
                        startActivity(soar);
                    } else if (mode == 1) {
                        Intent puzzle = new Intent(
                                MuslimKidActivity.this, Puzzle.class);
                        // Math.random() lies in [0, 1), so r lies in [1, 2) and x is always 1; for
                        // example r = 1.73 gives x = 1.
                        double r = Math.random() + 1;
                        int x = (int) r;
                        int xx = 0;
                        Log.v(names.get(i) + " Button", "" + x);
                        // Checks drawable names from name_1_1 through name_29_1 and counts those
                        // that exist; getIdentifier returns 0 for a missing one. When the count
                        // reaches x, j is decremented and sent as "bayt". With x = 1, if name_1_1
                        // is absent and name_2_1 exists, the loop stops at j = 2 and sends bayt 1.
                        // If none of the 29 exist, Puzzle starts with no extras.
                        for (int j = 1; j < 30; j++) {
                            int resId = getResources().getIdentifier(
                                    names.get(i) + "_" + j + "_1", "drawable",
                                    getPackageName());
                            if (resId != 0)
                                xx++;
                            if (xx == x) {
                                j--;
                                puzzle.putExtra("bayt", j);
                                puzzle.putExtra("soura", names.get(i));
                                break;
                            }
                        }
                        startActivity(puzzle);
                    } else if (mode == 2) {
                        // Mode 2 passes the same "number" and "name" extras as mode 0 but starts
                        // Befor instead of AyatViewer.
                        Intent moazen = new Intent(
                                MuslimKidActivity.this, Befor.class);
                        moazen.putExtra("number", number.get(i));
                        moazen.putExtra("name", names.get(i));
                        startActivity(moazen);
                    }


                }
            }


        }
    };


}
