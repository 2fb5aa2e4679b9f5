// Stand-in for the billing client's fixed results that the purchase flow of
// app.startup.ActionClickListener reports.
package o1;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class y {
    public static final i_2 g = new i_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Extra buy params are not supported");
    /** The buy flow was launched. */
    public static final i_2 j = new i_2(BillingResponseCode.OK, "");
    /** The client is not ready, or the buy request failed. */
    public static final i_2 k = new i_2(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    /** The buy request timed out. */
    public static final i_2 l = new i_2(BillingResponseCode.SERVICE_TIMEOUT, "Timed out");
    public static final i_2 m = new i_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Subscriptions are not supported");
    public static final i_2 n = new i_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Multi-item purchases are not supported");
    public static final i_2 o = new i_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Offer tokens are not supported");
    public static final i_2 p = new i_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Product details are not supported");
}
