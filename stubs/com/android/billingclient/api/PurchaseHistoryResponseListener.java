// Stand-in for Play Billing's PurchaseHistoryResponseListener (the library is not served by the registry):
// hears the billing stand-in's purchase history.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
