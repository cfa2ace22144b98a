// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: an ad error
// with its message. The stand-in itself never fails; a test may build one to call a callback.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
