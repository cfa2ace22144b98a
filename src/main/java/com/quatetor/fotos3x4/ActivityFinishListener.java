package com.quatetor.fotos3x4;

import android.content.DialogInterface;

/**
 * Any button click finishes the activity reached through the holder's dialog.
 */
public class ActivityFinishListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogHolder owner;
    public ActivityFinishListener(ConfirmDialogHolder confirmDialogHolder) {
        owner = confirmDialogHolder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.dialog.activity.finish();
    }
}
