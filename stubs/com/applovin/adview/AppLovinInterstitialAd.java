/* Stand-in for the AppLovin SDK (com.applovin), not the real one: no ad server is reached. */
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return () -> Log.i(AppLovinAdView.TAG, "AppLovin interstitial shown");
    }
}
