/*
 * Shows a one-button error dialog on the store activity held by a SkuResultListener. dialogType
 * selects the message, and in both cases the OK button gets a listener bound to the same owner:
 * FinishOnClickListener for type 0 and StoreDialogFinishListener for any other value.
 */
package com.quatetor.fotos3x4;

import androidx.appcompat.app.AlertDialog;

public final class ErrorDialogTask implements Runnable {

    // 0 shows the product details error, any other value the server access error
    public final int dialogType;
    public final StoreActivity.SkuResultListener owner;

    public ErrorDialogTask(StoreActivity.SkuResultListener skuResultListener, int dialogType) {
        this.dialogType = dialogType;
        this.owner = skuResultListener;
    }

    @Override
    public final void run() {
        switch (this.dialogType) {
            case 0:
                // Android dialogs must be shown on the UI thread, so run() has to execute there
                // while the activity is alive.
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.storeActivity);
                builder.setTitle(R.string.store_version_pro_title);
                builder.setMessage(R.string.store_cant_get_product_details);
                builder.setPositiveButton(R.string.generic_ok, new FinishOnClickListener(owner));
                builder.create().show();
                return;
            default:
                // Same title as the type 0 dialog; only the message and the button listener
                // differ.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(owner.storeActivity);
                builder2.setTitle(R.string.store_version_pro_title);
                builder2.setMessage(R.string.store_cant_access_server);
                builder2.setPositiveButton(R.string.generic_ok, new StoreDialogFinishListener(owner));
                builder2.create().show();
                return;
        }
    }
}
