package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached and no ad ever loads. */
public class AdView extends LinearLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd() {
    }
}
