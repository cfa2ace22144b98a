/*
 * Handles a button of a dialog built for a purchase check; the flag given at construction alone
 * decides whether the tap also closes the store screen.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes the store activity only when built with finish set;
 * otherwise the click just closes the dialog.
 */
public class RestoreDialogFinishListener implements DialogInterface.OnClickListener {

    public final RestorePurchaseClickListener.VerificationListener owner;
    public final boolean finishActivity;

    public RestoreDialogFinishListener(RestorePurchaseClickListener.VerificationListener listener, boolean finish) {
        owner = listener;
        finishActivity = finish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishActivity) {
            // The activity is reached through the verification listener's outer click listener and
            // its store adapter, so it is the screen whose button started the check.
            owner.clickListener().billing.activity.finish();
        }
    }
}
