package com.obmebex.stub.billing;

/** Lets tests in other packages set what the billing stand-in answers. */
public class BillingAccess {

    public static void setPaid(boolean paid) {
        BillingStandIn.setPaid(paid);
    }
}
