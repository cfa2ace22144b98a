/*
 * Dialog button listener that turns off the given switch, if there is one, and starts
 * StoreActivity from the photo screen.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

/**
 * Yes of the pro-feature dialog: unchecks the switch that asked for the feature and opens the
 * store.
 */
public class StoreRedirectListener implements DialogInterface.OnClickListener {

    public final PhotoActivity activity;
    public final Switch switchView;

    public StoreRedirectListener(PhotoActivity activity, Switch switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null switch, only the store opens.
        if (switchView != null) switchView.setChecked(false);
        // An explicit intent opens StoreActivity; the photo screen is not finished, so going back
        // returns to it.
        activity.startActivity(new Intent(activity, StoreActivity.class));
    }
}
