/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

/** What buildLoadAdConfig() starts: the listener of one load. */
public class LoadAdConfig<L extends AdListener> {

    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
