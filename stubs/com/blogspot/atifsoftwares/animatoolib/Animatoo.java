/*
 * Replacement for the Animatoo library (com.blogspot.atifsoftwares.animatoolib), which is not served
 * here: sets the activity's transition to the animations in stubs/res/anim.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

    public static void animateZoom(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_zoom_enter, R.anim.animate_zoom_exit);
    }

    public static void animateShrink(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_shrink_enter, R.anim.animate_shrink_exit);
    }
}
