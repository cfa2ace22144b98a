/*
 * Dialog button handler that finishes the activity reached through the holder's click listener,
 * but only when it was built with shouldFinish true.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class StoreConfirmFinishListener implements DialogInterface.OnClickListener {
    public final PurchaseClickListener.ConfirmDialogHolder finishOwner;
    public final boolean shouldFinish;
    public StoreConfirmFinishListener(PurchaseClickListener.ConfirmDialogHolder confirmDialogHolder, boolean shouldFinish) {
        finishOwner = confirmDialogHolder;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With shouldFinish false the click does nothing, leaving the activity open.
        if (shouldFinish)
            finishOwner.clickListener().owner.activity.finish();
    }
}
