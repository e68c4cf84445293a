/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120
    }

    /** The banner of a loaded ad: a blank view. */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new View(context);
    }
}
