/*
 * Extends Reference without adding members, so it serves only as a distinct subtype.
 */
package core.refs;

public interface MutableReference<V> extends Reference<V> {
}
