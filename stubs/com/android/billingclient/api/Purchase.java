// Stand-in for the billing library's Purchase: one purchased product, built by a test and handed in
// through BillingClient.handPurchaseForTest.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String sku;
    private final String purchaseToken;
    /** Set by the stand-in store's acknowledgePurchase. */
    volatile boolean acknowledged;

    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        // Always PURCHASED here; the billing library reads the state from the purchase's JSON and
        // can also report PENDING.
        return PurchaseState.PURCHASED;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
