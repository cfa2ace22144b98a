// Stand-in for Play Billing's PurchasesUpdatedListener (the library is not served by the registry):
// hears the outcome of a billing flow of the billing stand-in.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
