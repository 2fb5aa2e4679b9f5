// Stand-in for the billing client's own form of BillingResult, which the purchase flow of
// app.startup.ActionClickListener builds field by field (a code, b debug message).
package o1;

import com.android.billingclient.api.BillingResult;

public class i_2 extends BillingResult {
    public i_2() {
    }

    i_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
