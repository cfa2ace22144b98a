// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: the SDK's
// entry point. initialize does nothing, as there is no ad service to start; ads need no set-up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
