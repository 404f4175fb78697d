package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached and no ad ever loads. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
