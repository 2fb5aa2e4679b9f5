/*
 * The field starts without a value: get returns null until each thread sets its own array.
 */
package support;

public final class ColorMath {
    /**
     * A scratch array of three doubles per thread, for colour space conversions.
     */
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();
}
