/*
 * Requests the in-app purchase history and, on an OK response, verifies each record, setting the
 * stored pro flag to true for any that verify as pro. The optional callback is reached only on OK:
 * after the last verification replies, or at once with false when the history is empty. In the
 * same handler, every listener on the manager is told whether the response was OK, along with the
 * stored flag as it stands then.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryQueryTask implements Runnable {
    public final BillingManager billingManager;
    public final BillingManager.PurchaseListener callback;
    public PurchaseHistoryQueryTask(BillingManager billingManager, BillingManager.PurchaseListener callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }
    @Override
    public void run() {
        PurchaseHistoryResponseListener purchaseHistoryResponseListener = (billingResult, records) -> {
            Context context = BillingManager.context;
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences),
                    Context.MODE_PRIVATE);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (records.size() > 0) {
                    // One entry per finished verification, so a size equal to records.size() means
                    // all have replied; for example, three records trigger the callback on the
                    // third reply, in whatever order the replies arrive.
                    List<Integer> completed = new ArrayList<>();
                    for (PurchaseHistoryRecord record : records) {
                        this.billingManager.verifyPurchase(null, record, false, (success, isPro) -> {
                            completed.add(1);
                            // Only ever sets the flag to true, so a record that fails never clears
                            // an earlier true value.
                            if (success && isPro) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("versionpro", true);
                                editor.apply();
                            }
                            // Check if all jobs are resolved
                            if (completed.size() == records.size()) {
                                // Reports the stored flag, which may already be true from before
                                // even if no record here verified as pro.
                                if (callback != null)
                                    callback.onPurchaseVerified(true, prefs.getBoolean("versionpro", false));
                            }
                        });
                    }
                } else {
                    if (callback != null) {
                        // An empty history counts as a successful check with no pro purchase.
                        callback.onPurchaseVerified(true, false);
                    }
                }
            }
            // Runs without waiting for the verification replies, and also on non-OK responses,
            // when it passes false as the first argument.
            if (this.billingManager.listeners.size() > 0) {
                for (BillingManager.PurchaseListener l : this.billingManager.listeners) {
                    l.onPurchaseVerified(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK,
                            prefs.getBoolean("versionpro", false));
                }
            }
        };
        // The listener runs when the history query completes; run itself returns straight away.
        BillingManager.billingClient
                .queryPurchaseHistoryAsync("inapp", purchaseHistoryResponseListener);
    }
}
