// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, pre-v20): only the callbacks the launcher overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
