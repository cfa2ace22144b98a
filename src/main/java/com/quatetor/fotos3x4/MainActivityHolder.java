/*
 * Both ad outcomes post a MainPaddingTask through the ad view's queue, so the padding runs on the
 * UI thread; only the second argument differs, 0 on load and 1 on failure.
 */
package com.quatetor.fotos3x4;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the main screen's banner. activity gives MainPaddingTask the activity whose list is
 * padded by the banner's height.
 */
public final class MainActivityHolder extends AdListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.adView.post(new MainPaddingTask(this, 1));
    }

    @Override
    public void onAdLoaded() {
        activity.adView.post(new MainPaddingTask(this, 0));
    }
}
