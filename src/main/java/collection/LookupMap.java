package collection;

import java.util.HashMap;

/**
 * A map from names to what was looked up for them, kept so each lookup is done once.
 */
public class LookupMap<K, V> extends HashMap<K, V> {
}
