/*
 * Sets up the launcher screen and hands off to the drum and settings screens. On create it copies
 * the display's pixel size into the shared AppData, so later screens can scale design units. It
 * then builds the interstitial ad, keeps it in a static field and starts loading it, so other
 * screens can call showInterstitialFB. The drums button opens DrumAct and any other click opens
 * Setting. Closing this screen releases MusicManager's pools.
 */
package com.ralvotec.electrodrummachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.InterstitialAd;

/**
 * Launcher menu: opens the drum screen or the settings screen, and holds the interstitial ad.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    static InterstitialAd interstitialFacebook;
    AppData myData = AppData.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // AppData scales by these fields, so they must be set before DrumAct opens; while zero,
        // every getWidth gives 0. On a 1080-pixel-wide screen, getWidth(169) is 169*1080/720 =
        // 253.
        myData.Width = metrics.widthPixels;
        myData.Height = metrics.heightPixels;

        interstitialFacebook = new InterstitialAd(this, getResources().getString(R.string.fbinterstitial_ad));
        interstitialFacebook.loadAd();

        findViewById(R.id.drums).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
    }

    public static void showInterstitialFB() {
        // The field stays null until this screen's onCreate has run, and an ad that has not loaded
        // is skipped rather than shown.
        if (interstitialFacebook != null && interstitialFacebook.isAdLoaded()) {
            interstitialFacebook.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.drums) {
            startActivity(new Intent(this, DrumAct.class));
        } else {
            startActivity(new Intent(this, Setting.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound pools live as long as the app, which ends with this screen.
        if (MusicManager.musicManager != null)
            MusicManager.musicManager.release();
    }
}
