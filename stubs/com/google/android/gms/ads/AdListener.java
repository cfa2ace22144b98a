// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: the banner's
// listener. AdView calls onAdLoaded on the main looper after each loadAd; the methods do nothing
// unless the app overrides them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
