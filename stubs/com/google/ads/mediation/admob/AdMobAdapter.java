/* Stand-in for Google Mobile Ads' AdMob adapter: only the class that names a request's extras. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
