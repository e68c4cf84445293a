/* Stand-in for Google's consent SDK (com.google.ads.consent), not the real one: no consent server is reached. */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Loads at once; shows a plain dialog with the options it was built with, and keeps the choice. */
public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        // Posts onConsentFormLoaded without fetching anything; the real SDK loads its form page
        // before it reports loaded.
        new Handler(Looper.getMainLooper()).post(() -> builder.listener.onConsentFormLoaded());
    }

    public void show() {
        final ConsentStatus[] options = builder.options.toArray(new ConsentStatus[0]);
        String[] labels = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            labels[i] = options[i] == ConsentStatus.PERSONALIZED ? "Personalized ads" : "Non-personalized ads";
        }
        // The real SDK shows its form in a web view, not a list dialog; here userPrefersAdFree is
        // always false, as no ad-free option exists.
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads and your data: " + builder.privacyUrl)
                .setCancelable(false)
                .setItems(labels, (dialog, which) -> {
                    ConsentInformation.getInstance(builder.context).setConsentStatus(options[which]);
                    builder.listener.onConsentFormClosed(options[which], false);
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private final List<ConsentStatus> options = new ArrayList<>();
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
