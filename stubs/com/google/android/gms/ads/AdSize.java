/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), not the real SDK: no ad server is reached. */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
