// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, pre-v20): an ad is loaded at once;
// show() only counts (timesShown, read by tests).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public int timesShown;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        timesShown++;
    }
}
