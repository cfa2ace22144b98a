// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: the callback of
// a full-screen (interstitial) ad. InterstitialAd.show calls onAdShowedFullScreenContent, then
// onAdDismissedFullScreenContent, on the main looper; the methods do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
