/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), not the real SDK: no ad server is reached. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
