// Stand-in for the billing client's purchase-flow parameters, which app.startup.ActionClickListener
// fills field by field.
package o1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class h_2 {
    /** Whether the first product names a package. */
    public boolean a;
    /** Account id. */
    public String b;
    /** Profile id. */
    public String c;
    public b_2 d;
    /** Product parameters (none in this app). */
    public z1.t_2 e;
    /** The products to buy. */
    public ArrayList<SkuDetails> f;
    /** Whether the offer is personalized. */
    public boolean g;

    /** One product's parameters. */
    public static final class a_2 {
    }

    /** Update parameters: the old purchase token (a) and proration mode (b, 0 for none). */
    public static final class b_2 {
        public String a;
        public int b;
    }
}
