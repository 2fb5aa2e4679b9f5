// Stand-in for the billing client's buy request without extras, which the purchase flow of
// app.startup.ActionClickListener runs through c_2.t(): the stand-in store sells nothing, so it
// answers BILLING_UNAVAILABLE.
package o1;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.util.concurrent.Callable;

public class r_2 implements Callable<Bundle> {
    public r_2(c_2 client, String productId, String skuType, int unused) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", BillingResponseCode.BILLING_UNAVAILABLE);
        response.putString("DEBUG_MESSAGE", "The billing stand-in sells nothing");
        return response;
    }
}
