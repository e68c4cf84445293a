/* Stand-in for the AppLovin SDK (com.applovin), not the real one: no ad server is reached. */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdSize;

/** A banner (made in code) or a layout's container for one; a load completes with a blank ad. */
public class AppLovinAdView extends FrameLayout {

    static final String TAG = "AppLovin";

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> Log.i(TAG, "AppLovin banner loaded"));
    }
}
