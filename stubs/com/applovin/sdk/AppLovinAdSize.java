/* Stand-in for the AppLovin SDK (com.applovin), not the real one: no ad server is reached. */
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
