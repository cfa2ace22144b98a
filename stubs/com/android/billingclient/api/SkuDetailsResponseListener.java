// Stand-in for Play Billing's SkuDetailsResponseListener (the library is not served by the registry):
// hears the billing stand-in's catalogue answer.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
