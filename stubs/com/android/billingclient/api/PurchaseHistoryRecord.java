// Stand-in for Play Billing's PurchaseHistoryRecord (the library is not served by the registry): a past
// purchase read from its JSON, as the billing stand-in reports the purchases that a test added.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PurchaseHistoryRecord {
    private final JSONObject json;

    PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray productIds = json.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                skus.add(productIds.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }
}
