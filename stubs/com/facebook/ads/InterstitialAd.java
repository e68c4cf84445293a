/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends StandInAd {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd() {
        load("interstitial", null);
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        load("interstitial", config.listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here; real ads become invalid when expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Shows the loaded ad once; a new one has to be loaded for the next show. */
    public boolean show() {
        Log.i(TAG, "Facebook interstitial shown: " + placementId);
        loaded = false;
        return true;
    }
}
