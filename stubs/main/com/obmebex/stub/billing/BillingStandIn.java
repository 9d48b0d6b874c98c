// Stand-in for the payment SDK (Alipay/WeChat billing). It makes no payment and reaches no
// network: every purchase is answered unpaid. Only test code (same package) may set it to paid.
package com.obmebex.stub.billing;

import com.obmebex.lib.gdx.core.iap.IapController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingStandIn implements IapController.Billing {

    private static boolean paid;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Test code only: what billing answers from now on. */
    static void setPaid(boolean value) {
        paid = value;
    }

    /** The product ids purchases were asked for, oldest first. */
    public static List<String> getRequests() {
        return new ArrayList<String>(requests);
    }

    @Override
    public boolean isPaid(String productId) {
        return paid;
    }

    @Override
    public void purchase(String productId, String[] bundles, IapController.PurchaseCallback callback) {
        requests.add(productId);
        callback.onResult(productId, paid);
    }
}
