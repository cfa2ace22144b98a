package com.quatetor.fotos3x4;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback for a single interstitial ad. owner gives access to the activity that holds the current
 * ad.
 */
public class InterstitialAdCallback extends FullScreenContentCallback {
    public final MainActivity.InterstitialLoadCallback owner;

    public InterstitialAdCallback(MainActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when the ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when the ad failed to show.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clear the shown ad and load the next one.
        owner.activity.interstitialAd = null;
        owner.activity.loadInterstitialAd();
        Log.d("TAG", "The ad was shown.");
    }
}
