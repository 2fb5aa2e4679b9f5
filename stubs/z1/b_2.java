// Stand-in for the billing client's empty product-parameter list that the purchase flow of
// app.startup.ActionClickListener starts from.
package z1;

public final class b_2 {
    public static final t_2 h = new t_2();
}
