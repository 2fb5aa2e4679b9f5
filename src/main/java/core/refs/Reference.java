package core.refs;

/**
 * A holder of one value of type V.
 */
public interface Reference<V> {
}
