/*
 * Shows a swipeable sequence of step pictures for either washing for prayer or praying, chosen by
 * the int extra "type" (0 or 1), with a banner ad and a share button. onCreate builds the banner
 * first and then hands it to CustomPagerAdapter. The adapter puts a native ad page at position 0
 * and a picture on every other page, pausing the banner when it builds the ad page and resuming it
 * when it builds a picture page. The activity lifecycle methods resume, pause and destroy that
 * same banner. share() sends a text naming the chosen topic together with a store link.
 */
package com.talvotia.muslimkid.HowToPray;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.NetworkUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class Activity_A_pager extends AppCompatActivity {

    private AdView adView;

    /**
     * Drawables in reverse step order, with slot 0 left as 0 because pager position 0 shows the
     * native ad page instead of a picture; the 9 entries give pages 0 to 8.
     */
    int[] wash = {0, R.drawable.washing_for_prayers_7, R.drawable.washing_for_prayers_6,
            R.drawable.washing_for_prayers_5, R.drawable.washing_for_prayers_4, R.drawable.washing_for_prayers_3,
            R.drawable.washing_for_prayers_2, R.drawable.washing_for_prayers_1, R.drawable.washing_for_prayers_0,};

    /**
     * Laid out like wash: slot 0 is the ad page and the 11 pictures fill pages 1 to 11, last step
     * first.
     */
    int[] pray = {0, R.drawable.i_11, R.drawable.i_10, R.drawable.i_9, R.drawable.i_8,
            R.drawable.i_7, R.drawable.i_6, R.drawable.i_5, R.drawable.i_4, R.drawable.i_3,
            R.drawable.i_2, R.drawable.i_1,};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_pager);

        LinearLayout share_linear = (LinearLayout) findViewById(R.id.share_linear);

        CustomPagerAdapter customPagerAdapter;

        // Adds the banner into the ad frame, so it has to run after setContentView.
        loadBanner();

        if (getIntent().getExtras().getInt("type") == 0) {
            // The banner is built above, so the adapter can pause and resume it.
            customPagerAdapter = new CustomPagerAdapter(Activity_A_pager.this, wash, adView);
        } else if (getIntent().getExtras().getInt("type") == 1) {
            customPagerAdapter = new CustomPagerAdapter(Activity_A_pager.this, pray, adView);
        } else {
            // Any other type leaves the pager with no adapter, so it shows no pages, and the label
            // image below stays unset.
            customPagerAdapter = null;
        }

        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);

        mViewPager.setAdapter(customPagerAdapter);

        if(getIntent().getExtras().getInt("type") == 0){
            // Opens on the last page, index 8 = wash.length - 1, which holds
            // washing_for_prayers_0; swiping toward lower indices steps through _1 to _7 and ends
            // on the ad page at 0.
            mViewPager.setCurrentItem(8);
        } else if(getIntent().getExtras().getInt("type") == 1){
            // Likewise index 11 = pray.length - 1 holds i_1, so the pictures run from i_1 to i_11
            // while swiping toward position 0.
            mViewPager.setCurrentItem(11);
        }

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.share_txt)).setTypeface(AppController.getInstance().getFont());

        ImageView label_img = (ImageView) findViewById(R.id.label_img);

        if (getIntent().getExtras().getInt("type") == 0) {
            label_img.setImageResource(R.drawable.howto_wash_for_prayers);
        } else if (getIntent().getExtras().getInt("type") == 1) {
            label_img.setImageResource(R.drawable.howto_pray);
        }

        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

    }

    /**
     * Creates the banner in code, sets its size and its unit id from the banner string, starts the
     * request and places the view inside the FrameLayout with id ad. The adView field set here is
     * what the adapter and the lifecycle methods act on.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        FrameLayout frameLayout =
                (FrameLayout) findViewById(R.id.ad);
        frameLayout.addView(adView);

    }

    /**
     * Builds pages on demand: position 0 gets the native ad layout and every other position gets
     * the picture layout filled from mResources[position]. getCount is the array length, so the ad
     * page takes up one of the slots.
     */
    class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int[] mResources;
        private AdView madView;

        public CustomPagerAdapter(Context context, int[] images, AdView adView) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mResources = images;
            madView = adView;
        }

        @Override
        public int getCount() {
            return mResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            if (position == 0) {
                itemView = mLayoutInflater.inflate(R.layout.activity_a_pager_native_ad, container, false);
            } else {
                itemView = mLayoutInflater.inflate(R.layout.activity_a_pager_item, container, false);
            }

            // The page is added to the container before it is returned, and the returned view
            // itself serves as the page key that isViewFromObject compares against.
            container.addView(itemView);

            if (position == 0) {
                if (madView != null) {
                    // The banner is paused while the native ad page is built and resumed whenever
                    // a picture page is built, so its state follows the most recently instantiated
                    // page.
                    madView.pause();
                }
                final NativeExpressAdView nativeAdView = (NativeExpressAdView) itemView.findViewById(R.id.adView);

                // Any nonzero status from NetworkUtil leads to an ad request; with status 0 the
                // native ad view is hidden, so the page shows no empty ad box.
                if (NetworkUtil.getConnectivityStatus(mContext) != 0) {
                    AdRequest adRequests = new AdRequest.Builder()
                            .build();

                    // Start loading the ad in the background.
                    nativeAdView.loadAd(adRequests);
                } else {
                    nativeAdView.setVisibility(View.GONE);
                }
            } else {

                if (madView != null) {
                    madView.resume();
                }

                ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
                // position is at least 1 in this branch, so the 0 in slot 0 is never used as a
                // resource.
                imageView.setImageResource(mResources[position]);
            }

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root view of both inflated page layouts to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    protected void onResume() {
        // Resumes, pauses and destroys the banner in step with the activity; the null checks guard
        // each call.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a plain-text message from fixed Arabic text, a word picked by type (0 or 1), the app
     * name and a store link built from the package name. It then lets the user pick the target app
     * through a chooser.
     */
    private void share() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String text = "\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645 \u0644\u0642\u062f \u062a\u0639\u0644\u0645\u062a \u0627\u0644\u064a\u0648\u0645 \u0643\u064a\u0641\u064a\u0629 "
                + (getIntent().getExtras().getInt("type") == 0 ? "\u0627\u0644\u0648\u0636\u0648\u0621" :
                (getIntent().getExtras().getInt("type") == 1 ? "\u0627\u0644\u0635\u0644\u0627\u0629" : null))
                + "\n\u0644\u062a\u062a\u0639\u0644\u0645 \u0623\u0646\u062a \u062d\u0645\u0644 \u062a\u0637\u0628\u064a\u0642 "
                + getResources().getString(R.string.app_name);
        i.putExtra(Intent.EXTRA_TEXT, text + " \u0645\u0646 \u0647\u0646\u0627 :\nhttp://play.google.com/store/apps/details?id="
                + AppController.getInstance().getPackageName());
        startActivity(Intent.createChooser(i, "Share via"));
    }
}
