/*
 * Asks the billing client for details on a list of SKUs of one type and hands the reply,
 * unchanged, to the stored SkuDetailsResponseListener. The query goes through the static
 * BillingManager.billingClient. A null type throws IllegalArgumentException before any query is
 * sent.
 */
package com.quatetor.fotos3x4;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SkuQueryTask implements Runnable {

    public final List skus;
    public final String skuType;
    public final SkuDetailsResponseListener callback;

    @Override
    public void run() {
        // Copied into a typed ArrayList for setSkusList; a null skus list throws
        // NullPointerException here, before the type check.
        ArrayList<String> list = new ArrayList<>(skus);
        String str = skuType;
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        final SkuQueryTask querier = this;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(list).setType(str).build();
        BillingManager.billingClient.querySkuDetailsAsync(params,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                            List<SkuDetails> list) {
                        // Both the result and the list are passed on as received, including
                        // non-zero response codes, so the callback has to check the code itself.
                        querier.callback.onSkuDetailsResponse(billingResult, list);
                    }
                });
    }


    public SkuQueryTask(BillingManager billingClient, List skus, String skuType, SkuDetailsResponseListener callback){
        this.skus = skus;
        this.skuType = skuType;
        this.callback = callback;
    }
}
