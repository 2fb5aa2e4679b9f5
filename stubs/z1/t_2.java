// Stand-in for the billing client's list of product parameters in the purchase flow of
// app.startup.ActionClickListener; in this app it is always empty.
package z1;

import java.util.AbstractList;

public class t_2 extends AbstractList<Object> {
    /** The iterator of an empty list. */
    public static final r_2 e = new r_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public r_2 listIterator(int index) {
        return e;
    }
}
