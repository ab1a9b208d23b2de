// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a full-screen ad that
// never loads, so its listener never fires.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Always false, unlike the SDK.
        return false;
    }

    public void show() {
    }
}
