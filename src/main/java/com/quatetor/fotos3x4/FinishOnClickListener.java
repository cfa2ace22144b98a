/*
 * Dialog button listener that finishes the owner's store activity, whichever button was clicked.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final StoreActivity.SkuResultListener owner;

    public FinishOnClickListener(StoreActivity.SkuResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.storeActivity.finish();
    }
}
