/*
 * Stand-in for the ad SDK, which no registry serves. No ad ever loads: each load answers onError
 * (no fill) on the main looper, and the views are plain views.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        return false;
    }
}
