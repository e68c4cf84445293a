/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /** The banner of a loaded ad: a blank view, full width and as high as its type names. */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        View banner = new View(context);
        int height = Math.round(type.heightDp * context.getResources().getDisplayMetrics().density);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return banner;
    }
}
