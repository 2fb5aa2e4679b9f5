// Stand-in for the billing client's iterator over an (always empty) t_2 in the purchase flow of
// app.startup.ActionClickListener.
package z1;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public class r_2 implements ListIterator<Object> {
    @Override public boolean hasNext() { return false; }
    @Override public Object next() { throw new NoSuchElementException(); }
    @Override public boolean hasPrevious() { return false; }
    @Override public Object previous() { throw new NoSuchElementException(); }
    @Override public int nextIndex() { return 0; }
    @Override public int previousIndex() { return -1; }
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(Object o) { throw new UnsupportedOperationException(); }
    @Override public void add(Object o) { throw new UnsupportedOperationException(); }
}
