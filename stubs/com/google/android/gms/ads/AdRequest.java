// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: an ad request.
// It carries nothing; AdView.loadAd and InterstitialAd.load only need one to be given.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
