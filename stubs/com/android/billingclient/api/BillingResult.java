// Stand-in for the billing library's BillingResult: a response code (field a) and a debug message
// (field b); app.startup.ActionClickListener sets the fields of its o1.i_2 form directly.
package com.android.billingclient.api;

public class BillingResult {
    /** One of BillingClient.BillingResponseCode. */
    public int a;
    public String b;

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
