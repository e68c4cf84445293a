/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), not the real SDK: no ad server is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    static final String TAG = "AdMob";

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Completes with a blank ad, posted to the main thread. */
    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i(TAG, "AdMob interstitial loaded: " + adUnitId + " " + request);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; a new one has to be loaded for the next show. */
    public void show() {
        // Logs a show even unloaded; the real one then shows nothing.
        Log.i(TAG, "AdMob interstitial shown: " + adUnitId);
        loaded = false;
    }
}
