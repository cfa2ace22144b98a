// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not served by the registry).
// A plain client that answers unpaid: the connection succeeds, the catalogue holds the app's two products
// with a price each, purchase and history queries answer an empty list and a billing flow answers
// USER_CANCELED through the PurchasesUpdatedListener. Only a test's own call to addPurchaseForTest adds a
// purchase, which the queries and a billing flow for its product then answer. As the real client does,
// the asynchronous answers reach their listeners on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** The catalogue: product id, price, price in micros. The discount product is the cheaper one. */
    private static final String[][] CATALOGUE = {
            {"com.quatetor.fotos3x4.versaopro", "$4.99", "4990000"},
            {"com.quatetor.fotos3x4.versaoprodesconto", "$2.99", "2990000"},
    };

    /** Purchases that a test added; nothing in the app adds any. */
    private static final List<Purchase> testPurchases = new ArrayList<>();

    /** For tests only: the account owns this purchase from now on. */
    public static synchronized void addPurchaseForTest(Purchase purchase) {
        testPurchases.add(purchase);
    }

    /** For tests only: the account owns no purchase again. */
    public static synchronized void clearPurchasesForTest() {
        testPurchases.clear();
    }

    private static synchronized List<Purchase> ownedPurchases(String skuType) {
        return SkuType.INAPP.equals(skuType) ? new ArrayList<>(testPurchases) : new ArrayList<>();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Records nothing, and build() never asks for it, whereas the library's build() throws
         * IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * The context is ignored here; the library's client uses it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // The client is ready at once, the answer is always OK and onBillingServiceDisconnected is
        // never called; the library's client becomes ready only after it binds the Play service,
        // and that can fail.
        ready = true;
        onMainThread(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // The token in params is never read; the answer depends only on whether startConnection
        // ran.
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        onMainThread(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            onMainThread(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        if (SkuType.INAPP.equals(params.skuType)) {
            for (String sku : params.skus) {
                for (String[] product : CATALOGUE) {
                    if (product[0].equals(sku)) {
                        details.add(new SkuDetails(product[0], SkuType.INAPP, product[1], Long.parseLong(product[2])));
                    }
                }
            }
        }
        onMainThread(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /** Shows no purchase screen: the buyer has bought the product only if a test added a purchase of it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
            onMainThread(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
            return result;
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : ownedPurchases(params.skuDetails.getType())) {
            if (purchase.getSkus().contains(params.skuDetails.getSku())) {
                bought.add(purchase);
            }
        }
        if (bought.isEmpty()) {
            onMainThread(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            onMainThread(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), ownedPurchases(skuType));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            onMainThread(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ownedPurchases(skuType)) {
            records.add(new PurchaseHistoryRecord(purchase));
        }
        onMainThread(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }
}
