/*
 * Pads the bottom of the photo list by the ad view's measured height; both switch branches do the
 * same thing, so every paddingMode value gives this result.
 */
package com.quatetor.fotos3x4;

public final class MainPaddingTask implements Runnable {
    public final int paddingMode;
    public final MainActivityHolder bannerListener;

    public MainPaddingTask(MainActivityHolder bannerListener, int paddingMode) {
        this.paddingMode = paddingMode;
        this.bannerListener = bannerListener;
    }

    @Override
    public final void run() {
        switch (paddingMode) {
            case 0:
                MainActivity main = bannerListener.activity;
                // The measured height is 0 if the ad view has not been laid out yet, which leaves
                // no bottom padding.
                int adViewHeight = main.adView.getMeasuredHeight();
                main.recyclerView.setPadding(0, 0, 0, adViewHeight);
                break;
            default:
                main = bannerListener.activity;
                adViewHeight = main.adView.getMeasuredHeight();
                main.recyclerView.setPadding(0, 0, 0, adViewHeight);
        }
    }
}
