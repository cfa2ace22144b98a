package com.quatetor.fotos3x4;

/**
 * Implements y1.b_2 with nothing but an empty constructor.
 */
public class BillingListenerStub implements y1.b_2 {

    public BillingListenerStub(BillingManager billingManager) {
    }

}
