package support;

import android.graphics.Color;

public final class ColorMath {
    /**
     * A scratch array of three doubles per thread, for colour space conversions.
     */
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * The color with its alpha replaced; alpha must be 0..255.
     */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /**
     * Draws foreground over background ("source over"). Opaque foreground hides the background;
     * a fully transparent one leaves it unchanged.
     */
    public static int compositeColors(int foreground, int background) {
        int fgAlpha = Color.alpha(foreground);
        int bgAlpha = Color.alpha(background);
        // What either layer leaves see-through, the other covers.
        int alpha = 0xff - (0xff - bgAlpha) * (0xff - fgAlpha) / 0xff;
        return Color.argb(alpha,
                compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, alpha),
                compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, alpha),
                compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, alpha));
    }

    private static int compositeChannel(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        // Each channel is weighted by how much of it shows, then divided by the result's alpha.
        return (fg * fgAlpha * 0xff + bg * bgAlpha * (0xff - fgAlpha)) / (alpha * 0xff);
    }
}
