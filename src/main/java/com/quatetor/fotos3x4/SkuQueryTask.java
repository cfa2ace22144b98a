package com.quatetor.fotos3x4;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries details for the given SKUs and passes the result, unchanged, to callback.
 */
public class SkuQueryTask implements Runnable {

    public final List skus;
    public final String skuType;
    public final y1.j_2 callback;

    @Override
    public void run() {
        ArrayList<String> list = new ArrayList<>(skus);
        String str = skuType;
        // A null type throws before the query is sent.
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        final SkuQueryTask querier = this;
        y1.i_2 params = new y1.i_2();
        params.a = str;
        params.b = list;
        BillingManager.billingClient.a(params,
                new y1.j_2() {
                    @Override
                    public void a(y1.e_2 billingResult,
                                                            List<SkuDetails> list) {
                        // The result code and the list are forwarded as received, with no
                        // filtering or retry.
                        querier.callback.a(billingResult, list);
                    }
                });
    }


    public SkuQueryTask(BillingManager billingClient, List skus, String skuType, y1.j_2 callback){
        this.skus = skus;
        this.skuType = skuType;
        this.callback = callback;
    }
}
