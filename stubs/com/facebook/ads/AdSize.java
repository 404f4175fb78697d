package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached and no ad ever loads. */
public enum AdSize {
    BANNER_HEIGHT_50
}
