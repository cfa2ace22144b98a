// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial), which is not served: an
// interstitial ad that shows nothing. load reports a loaded ad to its callback on the main looper;
// show reports the ad shown, then dismissed, to the FullScreenContentCallback on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /**
     * The context, ad unit ID and request are ignored, and unlike the SDK the load never fails, so
     * onAdFailedToLoad is never called.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The dismissal follows the showing at once, unlike the SDK, which reports it only when the
     * user closes the ad.
     */
    public void show(Activity activity) {
        // The callback is read when the reports run, as the SDK reads it when the ad opens.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
