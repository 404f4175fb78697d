package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached and no ad ever loads. */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
