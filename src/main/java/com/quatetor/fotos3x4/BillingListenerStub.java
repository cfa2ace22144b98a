package com.quatetor.fotos3x4;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Implements AcknowledgePurchaseResponseListener with an empty constructor and an empty body.
 */
public class BillingListenerStub implements AcknowledgePurchaseResponseListener {

    public BillingListenerStub(BillingManager billingManager) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }

}
