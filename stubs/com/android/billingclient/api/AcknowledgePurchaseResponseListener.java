// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (the library is not served by the
// registry): hears the billing stand-in's answer to an acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
