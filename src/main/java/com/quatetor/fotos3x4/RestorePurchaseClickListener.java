/*
 * Handles a tap on the store's restore button: it locks the button, shows a progress bar and runs
 * a purchase history query through the shared BillingManager, connecting first when billing is not
 * ready. Each tap builds a fresh VerificationListener. That listener hands the verified result,
 * together with the button and the progress bar, to PurchaseResultRunnable on the main thread.
 */
package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Starts a purchase check from the store button, showing a spinner in place of the label while it
 * runs.
 */
public class RestorePurchaseClickListener implements View.OnClickListener {
    public final StoreActivity.StoreAdapter billing;
    public final Button button;
    public final ProgressBar progressBar;

    public RestorePurchaseClickListener(StoreActivity.StoreAdapter billing, Button button, ProgressBar progressBar) {
        this.billing = billing;
        this.button = button;
        this.progressBar = progressBar;
    }
    @Override
    public void onClick(View v) {
        // Disable button and show progress
        button.setEnabled(false);
        // The label is cleared so only the progress bar shows on the disabled button.
        button.setText(null);
        progressBar.setVisibility(View.VISIBLE);
        // The process-wide manager is read at tap time, so a manager replaced later is the one
        // that gets used.
        BillingManager manager = BillingManager.instance;
        VerificationListener listener = new VerificationListener();
        // A new listener and task are built per tap, so each check reports to its own listener.
        PurchaseHistoryQueryTask task = new PurchaseHistoryQueryTask(manager, listener);
        // Run the check now if billing is ready, otherwise once it is
        if (manager.connected) {
            task.run();
        } else {
            manager.connect(task);
        }
    }

    /**
     * Receives the check result for this button; the other billing events are ignored.
     */
    class VerificationListener implements BillingManager.PurchaseListener {
        /**
         * Exposes the outer click listener so dialog listeners such as RestoreDialogFinishListener
         * can reach its store adapter and activity.
         */
        RestorePurchaseClickListener clickListener() {
            return RestorePurchaseClickListener.this;
        }

        @Override
        public void onPurchaseVerified(boolean purchased, boolean recreate) {
            // The result may arrive off the main thread, so the button and spinner update is
            // posted to the main looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The runnable receives the button, the bar and both flags; nothing in this class
            // re-enables the button itself.
            mainHandler.post(new PurchaseResultRunnable(this, button, progressBar, purchased, recreate));
        }

        @Override
        public void onPurchasesUpdated2(BillingResult billingResult, List<Purchase> purchases) {

        }

        @Override
        public void onBillingSetup(BillingResult billingResult) {

        }
    }
}
