/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** A load completes with a blank ad: it logs, then tells the listener, posted to the main thread. */
abstract class StandInAd implements Ad {

    static final String TAG = "FacebookAds";

    final String placementId;
    boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    void load(final String kind, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i(TAG, "Facebook " + kind + " loaded: " + placementId);
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}
