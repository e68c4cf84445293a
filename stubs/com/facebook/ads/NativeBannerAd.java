/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends StandInAd {

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        load("native banner", config.listener);
    }
}
