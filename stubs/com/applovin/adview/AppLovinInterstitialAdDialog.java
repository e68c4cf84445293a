/* Stand-in for the AppLovin SDK (com.applovin), not the real one: no ad server is reached. */
package com.applovin.adview;

public interface AppLovinInterstitialAdDialog {

    void show();
}
