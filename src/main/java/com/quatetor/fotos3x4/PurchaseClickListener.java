/*
 * Runs an in-app purchase from a store button. A tap disables the button, swaps its text for a
 * progress bar and passes a BillingPurchaseTask to BillingManager. The task runs at once when the
 * manager is connected, or after connect otherwise. The outcome comes back to the inner
 * ConfirmDialogHolder, which unregisters itself, posts a restore of the button, and posts a result
 * for response codes 0 and 7 unless the activity is finishing.
 */
package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import callbacks.PurchaseOutcomeRunnable;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import app.tasks.MultiActionRunnable;
import app.tasks.MultiCallRunnable;

import java.util.List;

public class PurchaseClickListener implements View.OnClickListener {
    public final StoreActivity.StoreAdapter owner;
    public final Button button;
    public final ProgressBar progressBar;
    public final String buttonTitle;

    public PurchaseClickListener(StoreActivity.StoreAdapter owner, Button button, ProgressBar progressBar, String buttonTitle) {
        this.owner = owner;
        this.button = button;
        this.progressBar = progressBar;
        this.buttonTitle = buttonTitle;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);
        button.setText(null);
        progressBar.setVisibility(View.VISIBLE);
        BillingManager.PurchaseListener listener = new ConfirmDialogHolder();
        BillingManager manager = BillingManager.instance;
        String skuId = owner.activity.skuDetails.getSku();
        // Purchases the SKU from the activity's skuDetails as the "inapp" type, with a fresh
        // ConfirmDialogHolder as listener.
        BillingPurchaseTask purchaseTask = new BillingPurchaseTask(manager, listener, skuId, "inapp", owner.activity);
        if (manager.connected) purchaseTask.run();
        else manager.connect(purchaseTask);
    }

    /**
     * Hears the outcome of this button's purchase and tells it to the buyer.
     */
    public class ConfirmDialogHolder implements BillingManager.PurchaseListener {
        /**
         * Gives runnables that get only this listener access to the outer click listener.
         */
        public PurchaseClickListener clickListener() {
            return PurchaseClickListener.this;
        }

        /**
         * Left empty, because only onPurchasesUpdated2 acts for this button.
         */
        @Override
        public void onBillingSetup(BillingResult result) {
        }

        @Override
        public void onPurchaseVerified(boolean successful, boolean restored) {
        }

        @Override
        public void onPurchasesUpdated2(BillingResult result, List<Purchase> purchases) {
            // Removed first, so one tap handles just one purchase update.
            BillingManager.instance.removeListener(this);
            // Posted before the isFinishing check, so the button is restored in every case.
            new Handler(Looper.getMainLooper()).post(new MultiCallRunnable(button, buttonTitle, progressBar));
            if (owner.activity.isFinishing()) return;
            // 0, 1 and 7 are Play Billing's OK, USER_CANCELED and ITEM_ALREADY_OWNED. Any other
            // code ends with no message.
            int code = result.getResponseCode();
            boolean purchased = false;
            if (code == 0) {
                // Only the first purchase is checked, and it counts only when p.getSkus() contains
                // productId. With code 0, an empty list still posts the outcome, with
                // purchased false.
                if (purchases.size() > 0) {
                    Purchase p = purchases.get(0);
                    if (p.getSkus().contains(owner.activity.productId)) {
                        purchased = true;
                    }
                }
                new Handler(Looper.getMainLooper()).post(new PurchaseOutcomeRunnable(this, purchased));
            } else if (code == 1) {
                // Nothing to show for this response.
            } else if (code == 7) {
                // For an item already owned, this text is posted with MultiActionRunnable.
                String msg = owner.activity.getString(R.string.store_purchase_already_made_before);
                new Handler(Looper.getMainLooper()).post(new MultiActionRunnable(this, msg));
            }
        }
    }
}
