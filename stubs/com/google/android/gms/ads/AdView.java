// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served: the banner view.
// It inflates from a layout as an empty FrameLayout and shows no ad. loadAd reports a load to the
// AdListener set at that time on the main looper (onAdLoaded); destroy stops any further report.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * The request is ignored and onAdFailedToLoad is never called, unlike the SDK, whose loads can
     * fail and report there.
     */
    public void loadAd(AdRequest request) {
        // The listener is read when the report runs, so one set just after loadAd still hears it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
