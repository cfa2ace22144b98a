// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial), which is not served: the
// callback of InterstitialAd.load, which the stand-in calls with onAdLoaded on the main looper; the
// methods do nothing unless the app overrides them.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
