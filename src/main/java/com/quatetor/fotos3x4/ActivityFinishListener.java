/*
 * Dialog button handler that closes the activity reached through the holder's click listener.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class ActivityFinishListener implements DialogInterface.OnClickListener {
    public final PurchaseClickListener.ConfirmDialogHolder owner;
    public ActivityFinishListener(PurchaseClickListener.ConfirmDialogHolder confirmDialogHolder) {
        owner = confirmDialogHolder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the button index is checked, so any button wired to this listener
        // finishes the activity.
        owner.clickListener().owner.activity.finish();
    }
}
