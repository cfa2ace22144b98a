package com.quatetor.fotos3x4;

import android.util.Log;

/**
 * Callback for a single interstitial ad. owner gives access to the activity that holds the current
 * ad.
 */
public class InterstitialAdCallback extends k3.h_2 {
    public final MainActivity.InterstitialLoadCallback owner;

    public InterstitialAdCallback(MainActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Called when the ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(k3.a_2 adError) {
        // Called when the ad failed to show.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Clear the shown ad and load the next one.
        owner.activity.interstitialAd = null;
        owner.activity.loadInterstitialAd();
        Log.d("TAG", "The ad was shown.");
    }
}
