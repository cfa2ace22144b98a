/*
 * Ends a restore-purchase attempt on the UI thread. It re-enables the button with the purchased
 * title, hides the progress bar, and shows an alert on the billing activity whose message depends
 * on restored and success.
 */
package com.quatetor.fotos3x4;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public final class PurchaseResultRunnable implements Runnable {
    public final RestorePurchaseClickListener.VerificationListener callback;
    public final Button button;
    public final ProgressBar progressBar;
    public final boolean restored;
    public final boolean success;

    public PurchaseResultRunnable(RestorePurchaseClickListener.VerificationListener callback, Button button, ProgressBar progressBar, boolean restored, boolean success) {
        this.callback = callback;
        this.button = button;
        this.progressBar = progressBar;
        this.restored = restored;
        this.success = success;
    }

    @Override
    public final void run() {
        RestorePurchaseClickListener.VerificationListener callback = this.callback;
        Button button = this.button;
        ProgressBar progressBar = this.progressBar;
        boolean restored = this.restored;
        boolean success = this.success;
        button.setEnabled(true);
        button.setText(R.string.store_button_purchased_title);
        progressBar.setVisibility(View.INVISIBLE);
        // The alert's context is the activity reached through the callback's click listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.clickListener().billing.activity);
        builder.setTitle(R.string.store_version_pro_title);
        // When restored is false, the message is the server-error text whatever success holds.
        // With restored true and success false, the message is the failed-restore text.
        builder.setMessage(restored ? (success ? R.string.store_successful_restore_purchase : R.string.store_unsuccessful_restore_purchase) : R.string.store_cant_access_server);
        // success is passed on to RestoreDialogFinishListener with the callback.
        builder.setPositiveButton(R.string.generic_ok, new RestoreDialogFinishListener(callback, success));
        builder.create().show();
    }
}
