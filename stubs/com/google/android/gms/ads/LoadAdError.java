// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: the error of an
// ad that failed to load. The stand-in's loads never fail; a test may build one to call a callback.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
