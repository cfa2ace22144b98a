/*
 * It shares successIndexList with BackgroundRemovalCallback, so when it runs the list holds every
 * slot written in this pass; it only reads it.
 */
package com.quatetor.fotos3x4;

import android.app.AlertDialog;
import android.widget.Switch;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

/**
 * Run when a background removal fails: dismisses the progress HUD, shows the error and, when no
 * slot got its "_noBackground" file, unchecks the switch (whose listener then clears borderless).
 */
public class BackgroundRemoveErrorRunnable implements Runnable {
    public final PhotoActivity activity;
    public final KProgressHUD hud;
    public final List<Integer> successIndexList;
    public final Switch viewSwitch;

    public BackgroundRemoveErrorRunnable(PhotoActivity activity, KProgressHUD hud, List<Integer> successIndexList, Switch viewSwitch) {
        this.activity = activity;
        this.hud = hud;
        this.successIndexList = successIndexList;
        this.viewSwitch = viewSwitch;
    }

    @Override
    public void run() {
        hud.dismiss();
        // The dialog is skipped while the activity is finishing, but the HUD is dismissed and the
        // switch reset either way.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.photo_item_remove_background_alert_title)
                    .setMessage(R.string.generic_error)
                    .setPositiveButton(R.string.generic_ok, null)
                    .create().show();
        }
        // With at least one written file the photo stays borderless, so the switch keeps its
        // state; a null switch is skipped.
        if (successIndexList.isEmpty() && viewSwitch != null) {
            viewSwitch.setChecked(false);
        }
    }
}
