/*
 * Each instance carries one index into texts, so a series of messages needs one posted instance
 * per message, and index must lie within texts.
 */
package com.quatetor.fotos3x4;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Posted with a delay by startSaveFlow: shows one of the timed messages on the progress HUD while
 * the background removal runs. Once the HUD is gone it does nothing.
 */
public class ProgressHudTextUpdater implements Runnable {
    public final PhotoActivity activity;
    public final KProgressHUD hud;
    public final String[] texts;
    public final int index;

    public ProgressHudTextUpdater(PhotoActivity activity, KProgressHUD hud, String[] texts, int index) {
        this.activity = activity;
        this.hud = hud;
        this.texts = texts;
        this.index = index;
    }

    @Override
    public void run() {
        // isShowing keeps it from labelling a HUD already dismissed when the removal finished or
        // failed.
        if (hud.isShowing()) {
            hud.setLabel(texts[index]);
        }
    }
}
