/*
 * Registers a purchase listener with the billing manager, then queries details for one SKU of the
 * given type, and on a successful reply launches the purchase flow for the first returned product
 * from the stored activity. The query and the launch go through the static
 * BillingManager.billingClient, while the instance field is used only to add the listener. A null
 * SKU type throws IllegalArgumentException after the listener has already been added.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingPurchaseTask implements Runnable {

    public final BillingManager billingClient;
    public final BillingManager.PurchaseListener request;
    public final String sku;
    public final String skuType;
    public final Activity activity;

    @Override
    public void run() {
        // Registered before the type check and the query, so the listener is already in place even
        // if either of them fails.
        billingClient.addListener(request);
        List skuList = new ArrayList();
        skuList.add(sku);
        // Copied into a typed ArrayList for setSkusList; it holds exactly the one SKU.
        ArrayList<String> list = new ArrayList(skuList);
        String str = skuType;
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        // Captured so the anonymous callback can reach the stored activity when the reply arrives.
        final BillingPurchaseTask loader = this;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(list).setType(str).build();
        BillingManager.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                                    List<SkuDetails> list) {
                int responseCode = billingResult.getResponseCode();
                // Only response code 0 goes on, and any other code ends the callback without
                // launching the purchase flow.
                if (responseCode == 0) {
                    SkuDetails skuDetail = (SkuDetails) list.get(0);
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();

                    // Launch of the purchase flow: its outcome reaches BillingManager.onPurchasesUpdated.
                    BillingManager.billingClient.launchBillingFlow(loader.activity, flowParams);
                }
            }
        });
    }

    public BillingPurchaseTask(BillingManager billingClient, BillingManager.PurchaseListener request, String sku, String skuType, Activity activity){
        this.billingClient = billingClient;
        this.request = request;
        this.sku = sku;
        this.skuType = skuType;
        this.activity = activity;
    }
}
