// Stand-in for the billing client's buy request with extras (API version, flow parameters,
// bundle), which the purchase flow of app.startup.ActionClickListener runs through c_2.t(); it
// answers as r_2 does.
package o1;

import android.os.Bundle;

public class q_2 extends r_2 {
    public q_2(c_2 client, int apiVersion, String productId, String skuType, h_2 params, Bundle extras) {
        super(client, productId, skuType, 0);
    }
}
