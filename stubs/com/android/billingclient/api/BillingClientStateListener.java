// Stand-in for Play Billing's BillingClientStateListener (the library is not served by the registry):
// hears the billing stand-in's connection result.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
