/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here; Audience Network's initialize sets up the SDK.
     */
    public static void initialize(Context context) {
    }
}
