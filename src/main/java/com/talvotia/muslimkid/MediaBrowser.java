package com.talvotia.muslimkid;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.utils.AdsManager;

import java.util.ArrayList;
import java.util.List;

public class MediaBrowser extends AppCompatActivity {

    /**
     * Found in onCreate, which also attaches the click listener and the adapter to it.
     */
    ListView lst;
    /**
     * Set in onCreate from the launching intent and read again on every click. It has to be
     * non-null, because both places call equalsIgnoreCase on it.
     */
    String name_of_clicked_button_in_FPageActivity;

    /**
     * Backing list given to the adapter. adapter.add appends to it, so a row's position is its
     * index in this list, and that index is the number used in the asset file name.
     */
    List<String> model = new ArrayList<>();
    ArrayAdapter<String> adapter = null;


    List<String> files = new ArrayList<>();
    int np=1;
    String nps="";

    /**
     * Builds the page address from the zero-based row position and the section field, then starts
     * mediaplayer with it under the "address" key. Only the branch whose button name matches adds
     * the extra; the four names differ even when case is ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            // The list position picks the matching asset page of the chosen section
            Intent intent = new Intent(MediaBrowser.this,mediaplayer.class);
            // Example: the first of the 26 prophet rows gives l0.html and the last gives l25.html.
            if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("stories_of_prophets_button"))
                intent.putExtra("address","file:///android_asset/l"+position+".html");

            // The 19 companion rows map to companion-movie-0.html through companion-movie-18.html.
            // The fourth row, the first written with escapes, opens companion-movie-3.html.
            if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("companions_lives_button"))
                intent.putExtra("address","file:///android_asset/companion-movie-"+position+".html");
            // The six hero rows map to islam-hero-movie-0.html through islam-hero-movie-5.html.
            if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("islam_heroes_button"))
                intent.putExtra("address","file:///android_asset/islam-hero-movie-"+position+".html");
            // The 19 wisdom rows map to wisdom-movie-0.html through wisdom-movie-18.html. The
            // tenth escaped title is therefore page 9, and the first plain-text title is page 10.
            if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("wisdom_button"))
                intent.putExtra("address","file:///android_asset/wisdom-movie-"+position+".html");

           // Starts the player activity on top of this one, so pressing back returns to the list.
           startActivity(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on the first resume after onCreate and on every later return to the foreground. A
        // new AdsManager is built each time and asked to fill the view with id ad from the
        // mediabrowser layout.
        new AdsManager(this).showAdActivity(R.id.ad);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediabrowser);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stretches the window to the display's full width and height.
        getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        // Locks the screen to portrait, so the list is not rebuilt by rotation while it is shown.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // setContentView must run first, or findViewById cannot find the list.
        lst=findViewById(R.id.listView1);
        // The listener can be attached while the list is still empty, because clicks only arrive
        // for rows that exist.
        lst.setOnItemClickListener(itemClickListener);
        // This three-argument ArrayAdapter constructor expects each row layout to be a single
        // TextView, which shows one string from model.
        adapter = new ArrayAdapter<String>(this, R.layout.quran_listitem,    model);
        lst.setAdapter(adapter);

        // The intent that started this activity carries the section name.
        Intent who_clicked_on_which_button = getIntent();

        // Logged under a fixed tag. Log.d is given this value as its message, so the value is
        // written out before any branch reads it.
        name_of_clicked_button_in_FPageActivity = who_clicked_on_which_button.getStringExtra("name_of_clicked_button_in_FPageActivity");
        Log.d(" name_of_clicked_button_in_FPageActivity",name_of_clicked_button_in_FPageActivity);

        // Adds 26 rows, at positions 0 to 25. Inserting, removing or reordering any row shifts
        // every later position onto a different l-page.
        if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("stories_of_prophets_button"))
        {
            // By default ArrayAdapter.add notifies the ListView, so rows appear without a separate
            // notifyDataSetChanged call.
            adapter.add("آدم عليه السلام الجزء الأول");
            adapter.add("آدم عليه السلام الجزء الثاني");
            adapter.add("أيوب عليه السلام الجزء الأول");
            adapter.add("أيوب عليه السلام الجزء الثاني");
            adapter.add("داوود عليه السلام الجزء الأول");
            adapter.add("داوود عليه السلام الجزء الثاني");
            adapter.add("محمد  صلى عليه و سلم الجزء الأول");
            adapter.add("محمد  صلى عليه و سلم الجزء الثاني");
            adapter.add("محمد صلى عليه و سلم الجزء الثالث");
            adapter.add("محمد صلى عليه و سلم  الجزء الرابع");
            adapter.add("محمد صلى عليه و سلم  الجزء الخامس");
            adapter.add("محمد صلى عليه و سلم  الجزء السادس");
            adapter.add("موسى عليه السلام الجزء الأول");
            adapter.add("موسى عليه السلام الجزء الثاني");
            adapter.add("نوح عليه السلام الجزء الأول");
            adapter.add("نوح عليه السلام الجزء الثاني");
            adapter.add("سليمان عليه السلام الجزء الأول");
            adapter.add("سليمان عليه السلام الجزء الثاني");
            adapter.add("سليمان عليه السلام  الجزء الثالث");
            adapter.add("سليمان عليه السلام  الجزء الرابع");
            adapter.add("يونس عليه السلام الجزء الأول");
            adapter.add("يونس عليه السلام الجزء الثاني");
            adapter.add("يوسف عليه السلام الجزء الأول");
            adapter.add("يوسف عليه السلام الجزء الثاني");
            adapter.add("زكريا عليه السلام الجزء الأول");
            adapter.add("زكريا عليه السلام الجزء الثاني");
        }


        // Adds 19 rows, at positions 0 to 18, for the companion-movie pages. Some titles are
        // written as unicode escapes and some as plain text, but each counts as one row either
        // way.
        if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("companions_lives_button"))
        {
            adapter.add("الخليفة ابو بَكْر الصديق - الجزء الأول");
            adapter.add("الخليفة ابو بَكْر الصديق - الجزء الثاني");
            adapter.add("الخليفة ابو بَكْر الصديق - الجزء الثالث");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0627\u0644\u0641\u0627\u0631\u0648\u0642 \u0639\u064f\u0645\u064e\u0631 \u0628\u0646 \u0627\u0644\u062e\u064e\u0637\u0651\u064e\u0627\u0628 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u0623\u0648\u0644");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0627\u0644\u0641\u0627\u0631\u0648\u0642 \u0639\u064f\u0645\u064e\u0631 \u0628\u0646 \u0627\u0644\u062e\u064e\u0637\u0651\u064e\u0627\u0628 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062b\u0627\u0646\u064a");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0627\u0644\u0641\u0627\u0631\u0648\u0642 \u0639\u064f\u0645\u064e\u0631 \u0628\u0646 \u0627\u0644\u062e\u064e\u0637\u0651\u064e\u0627\u0628 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062b\u0627\u0644\u062b");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0627\u0644\u0641\u0627\u0631\u0648\u0642 \u0639\u064f\u0645\u064e\u0631 \u0628\u0646 \u0627\u0644\u062e\u064e\u0637\u0651\u064e\u0627\u0628 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u0631\u0627\u0628\u0639");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0639\u062b\u0645\u0627\u0646 \u0628\u0646 \u0639\u0641\u0651\u064e\u0627\u0646 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u0623\u0648\u0644");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0639\u062b\u0645\u0627\u0646 \u0628\u0646 \u0639\u0641\u0651\u064e\u0627\u0646 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062b\u0627\u0646\u064a");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629  \u0639\u062b\u0645\u0627\u0646 \u0628\u0646 \u0639\u0641\u0651\u064e\u0627\u0646 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062b\u0627\u0644\u062b");
            adapter.add("\u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u0639\u062b\u0645\u0627\u0646 \u0628\u0646 \u0639\u0641\u0651\u064e\u0627\u0646 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u0631\u0627\u0628\u0639");
            adapter.add("الخليفة علي بن أبي طالب, كرم الله وجهه - الجزء الأول");
            adapter.add("الخليفة علي بن أبي طالب, كرم الله وجهه - الجزء الثاني");
            adapter.add("الخليفة علي بن أبي طالب, كرم الله وجهه - الجزء الثالث");
            adapter.add("\u0627\u0644\u0635\u0651\u064e\u062d\u0627\u0628\u064a \u0627\u0644\u062c\u0644\u064a\u0644 \u0633\u064e\u0639\u0652\u062f \u0628\u0646 \u0623\u0628\u064a \u0648\u064e\u0642\u0651\u064e\u0627\u0633 - \u0627\u0644\u062c\u0632\u0621 \u0627\ufef7\u0648\u0644");
            adapter.add("\u0627\u0644\u0635\u0651\u064e\u062d\u0627\u0628\u064a \u0627\u0644\u062c\u0644\u064a\u0644 \u0633\u064e\u0639\u0652\u062f \u0628\u0646 \u0623\u0628\u064a \u0648\u064e\u0642\u0651\u064e\u0627\u0633 - \u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062b\u0627\u0646\u064a");
            adapter.add("الصحابي عبد الرحمن بن عَوْف - الجزء الأول");
            adapter.add("الصحابي عبد الرحمن بن عَوْف - الجزء الثاني");
            adapter.add("الصحابي عُقبة بن نافع فاتح المغرب");

        }

        // Adds 6 rows, at positions 0 to 5. The first title starts with a leading space, and that
        // space is shown as part of the row text.
        if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("islam_heroes_button"))
        {
            adapter.add(" السلطان سيف الدين قطز");
            adapter.add("السُلطان صلاح الدين الأيوبي");
            adapter.add("القائد طارق بن زياد , فاتح الاندلس");
            adapter.add("السلطان العُثماني محمد الفاتح. فاتح القسطنينية الجزء الأول");
            adapter.add("السلطان العُثماني محمد الفاتح. فاتح القسطنينية الجزء الثاني");
            adapter.add("\u0641\u0627\u0631\u0633 \u0627\ufef7\u0646\u062f\u0644\u0633");

        }


        // Adds 19 rows, at positions 0 to 18. Ten rows are written as unicode escapes and nine as
        // plain text, and the escaped ones come first.
        if(name_of_clicked_button_in_FPageActivity.equalsIgnoreCase("wisdom_button"))
        {
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 1");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 2");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 3");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 4");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 5");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 6");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 7");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 8");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 9");
            adapter.add("\u0642\u0635\u0635 \u0627\ufef9\u0646\u0633\u0627\u0646 \u0641\u064a \u0627\u0644\u0642\u0631\u0622\u0646 - \u0627\u0644\u062d\u0644\u0642\u0629 10");
            adapter.add("قصص الحيوان في القرآن - الحلقة 1");
            adapter.add("قصص الحيوان في القرآن - الحلقة 2");
            adapter.add("قصص الحيوان في القرآن - الحلقة 3");
            adapter.add("قصص الحيوان في القرآن - الحلقة 4");
            adapter.add("قصص الحيوان في القرآن - الحلقة 5");
            adapter.add("قصص الحيوان في القرآن - الحلقة 6");
            adapter.add("قصص الحيوان في القرآن - الحلقة 7");
            adapter.add("قصص الحيوان في القرآن - الحلقة 8");
            adapter.add("قصص الحيوان في القرآن - الحلقة 9");

        }

    }
    /**
     * Only passes the call to the superclass. Nothing is saved here, so the list is rebuilt from
     * the intent whenever onCreate runs again.
     */
    @Override
    public void onPause() {
        super.onPause();


    }

}
