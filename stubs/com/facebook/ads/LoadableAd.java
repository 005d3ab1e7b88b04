/*
 * Stand-in for the ad SDK, which no registry serves. No ad ever loads: each load answers onError
 * (no fill) on the main looper, and the views are plain views.
 */
package com.facebook.ads;

/**
 * What the ads loaded by placement id share: a load config that carries the listener.
 */
public abstract class LoadableAd<L extends AdListener> implements Ad {
    public class LoadConfig {
        L listener;

        public LoadConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        AdError.postNoFill(this, config.listener);
    }

    public void destroy() {
    }
}
