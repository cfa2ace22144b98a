/*
 * Dialog button handler that finishes the store activity held by the SKU result listener,
 * whichever button was pressed.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class StoreDialogFinishListener implements DialogInterface.OnClickListener {
    public final StoreActivity.SkuResultListener holder;
    public StoreDialogFinishListener(StoreActivity.SkuResultListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.storeActivity.finish();
    }
}
