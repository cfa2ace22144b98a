/*
 * Runs the in-app purchase query on the calling thread, logs how long it took in wall-clock
 * milliseconds, and on an OK response passes the result and purchase list to the manager.
 */
package com.quatetor.fotos3x4;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public class PurchaseQueryTask implements Runnable {
    public final BillingManager billingManager;

    public PurchaseQueryTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        // Wall-clock time, so the logged duration can be off if the system clock changes during
        // the call.
        long startTime = System.currentTimeMillis();
        // Blocks until the query returns; the result carries both the response code and the
        // purchase list.
        Purchase.PurchasesResult purchasesResult = BillingManager.billingClient
                .queryPurchases("inapp");

        long finishTime = System.currentTimeMillis();
        Log.i("BillingManager", "Querying purchases elapsed time: "
                + (finishTime - startTime)
                + "ms");

        // Purchases reach onPurchasesUpdated only on an OK result with a non-null client. Every
        // other path just logs a warning and delivers nothing.
        if (purchasesResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.i("BillingManager", "Query purchases result OK.");
            if (BillingManager.billingClient != null) {
                BillingResult billingResult = purchasesResult.getBillingResult();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Returning here means the warning below is logged only when the client is
                    // null or the repeated code check fails.
                    billingManager.onPurchasesUpdated(billingResult, purchasesResult.getPurchasesList());
                    return;
                }
            }
            Log.w(
                    "BillingManager",
                    "Billing client was null or result code (" + purchasesResult.getBillingResult().getResponseCode()
                            + ") was bad - quitting");
        } else
            Log.w(
                    "BillingManager",
                    "queryPurchases() got an error response code: " + purchasesResult.getBillingResult().getResponseCode());
    }
}
