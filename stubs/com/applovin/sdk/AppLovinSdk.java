/* Stand-in for the AppLovin SDK (com.applovin), not the real one: no ad server is reached. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    /**
     * Does nothing here; AppLovin's initializeSdk starts the SDK.
     */
    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }
}
