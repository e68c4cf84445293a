/*
 * Full-screen splash that animates its text, then after SPLASH_DISPLAY_LENGTH milliseconds opens
 * safha1 and finishes itself. onDestroy cancels the pending switch if the splash closes first.
 */
package com.el.kasem.TipeGam1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class splash_second extends AppCompatActivity {

    /**
     * Delay in milliseconds: 2000 means safha1 opens 2 s after onCreate.
     */
    public final int SPLASH_DISPLAY_LENGTH = 2000;

    /** Holds the pending switch to safha1, which onDestroy drops when the splash closes first. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which the platform
        // enforces by throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_second);

        TextView spalsh_text = findViewById(R.id.spalsh_text);
        spalsh_text.setAnimation(AnimationUtils.loadAnimation(this, R.anim.show_down_image));
        // The runnable runs on the main thread after the delay unless onDestroy removes it first.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent mainIntent = new Intent(splash_second.this, safha1.class);
                splash_second.this.startActivity(mainIntent);
                splash_second.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, here only the
        // switch runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
