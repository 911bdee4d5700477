// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK): only SMART_BANNER.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
