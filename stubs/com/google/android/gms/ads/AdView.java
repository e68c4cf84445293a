/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), not the real SDK: no ad server is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner (made in code) or a layout's container for one; a load completes with a blank ad. */
public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is ignored here, unlike the real AdView.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(
                () -> Log.i(InterstitialAd.TAG, "AdMob banner loaded: " + adUnitId + " " + request));
    }

    public void destroy() {
    }
}
