// Stand-in for Play Billing's PurchaseHistoryRecord (the library is not served by the registry): a past
// purchase, as the billing stand-in reports the purchases that a test added. It reads its token and
// products from that purchase.
package com.android.billingclient.api;

import java.util.ArrayList;

public class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    public ArrayList<String> getSkus() {
        return purchase.getSkus();
    }
}
