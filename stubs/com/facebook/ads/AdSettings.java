package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached and no ad ever loads. */
public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
