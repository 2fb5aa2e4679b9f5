// Stand-in for the billing library's BillingClient (com.android.billingclient.api), written from
// the calls of app.billing.IAPLocalHelper. It answers unpaid: startConnection reports
// BILLING_UNAVAILABLE and the client never gets ready, unless a test's own connectForTest(true)
// lets it connect; only a test's own handPurchaseForTest hands it a purchase.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient extends o1.c_2 {
    /** Whether the stand-in store answers; only a test's own call sets it. */
    private static boolean storeAnswers;
    /** Purchases a test handed in: what the stand-in store reports as owned. */
    static final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();
    /** The newest client, whose listener handPurchaseForTest answers. */
    private static BillingClient newest;

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    private BillingClient(Context context, PurchasesUpdatedListener listener, boolean pendingPurchases) {
        super(context, listener, pendingPurchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        /**
         * Accepts a null listener; the billing library's build throws IllegalArgumentException
         * when no purchases listener was set.
         */
        public BillingClient build() {
            newest = new BillingClient(context, listener, pendingPurchases);
            return newest;
        }
    }

    /**
     * Answers at once on the caller's thread from a static flag and never calls
     * onBillingServiceDisconnected. The billing library instead binds to the Google Play billing
     * service and reports its real state.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = storeAnswers;
        listener.onBillingSetupFinished(connected
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available here"));
    }

    /**
     * Test-only: true lets clients that connect from now on reach the stand-in store; false, the
     * default, keeps billing unavailable. Either clears the purchases handed in before.
     */
    public static void connectForTest(boolean answers) {
        storeAnswers = answers;
        ownedPurchases.clear();
    }

    /** Test-only: the newest client's purchase flow ends with this purchase, which the store then owns. */
    public static void handPurchaseForTest(Purchase purchase) {
        ownedPurchases.add(purchase);
        newest.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                new ArrayList<>(Collections.singletonList(purchase)));
    }
}
