/*
 * Adds ads to one activity: a banner placed into a FrameLayout the caller names, and an
 * interstitial. The interstitial is only requested once a counter kept in AppController passes 3.
 * Callers raise that counter with increasePopCount. Both ad kinds are skipped when NetworkUtil
 * reports status 0.
 */
package com.talvotia.muslimkid.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {
    private Activity activity;

    public AdsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * id must name a FrameLayout in the activity's current layout; each call adds another AdView
     * to it.
     */
    public void showAdActivity(int id) {

        // 0 means no network connection
        if (NetworkUtil.getConnectivityStatus(this.activity) != 0) {
            AdView adView = new AdView(this.activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(activity.getResources().getString(R.string.banner));
            AdRequest.Builder adRequestBuider = new AdRequest.Builder();
            FrameLayout frameLayout = this.activity.findViewById(id);
            frameLayout.addView(adView);
            AdRequest adRequestBanner = adRequestBuider.build();
            adView.loadAd(adRequestBanner);
        }

    }

    public void showPopUp() {

        final InterstitialAd interstitial = new InterstitialAd(this.activity);
        interstitial.setAdUnitId(activity.getResources().getString(R.string.popup));
        // Starting from a count of 0, four increasePopCount calls bring it to 4, the first value
        // that passes this test.
        if (AppController.getInstance().getPopCout() > 3) {
            if (NetworkUtil.getConnectivityStatus(this.activity) != 0) {
                AdRequest adRequestPop = new AdRequest.Builder().build();
                interstitial.loadAd(adRequestPop);
                // Reset only when a request is actually sent, so an offline attempt keeps the
                // count and the next call tries again.
                AppController.getInstance().setPopCout(0);
            }
        }


        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it finishes loading; when no request was made above,
                // this callback does not run.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }

    /**
     * The count lives in the AppController singleton, so every AdsManager shares it.
     */
    public void increasePopCount() {
        AppController.getInstance().setPopCout(AppController.getInstance().getPopCout() + 1);
    }
}
