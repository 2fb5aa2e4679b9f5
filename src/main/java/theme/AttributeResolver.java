package theme;

import android.content.Context;
import android.util.TypedValue;

public final class AttributeResolver {
    /**
     * The theme's value for the attribute, or null when the theme does not set it.
     */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /**
     * The data word of the theme's value for the attribute. A theme without it is a setup error,
     * reported with the component that needs it.
     */
    public static int resolveOrThrow(Context context, int attr, String component) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    component, context.getResources().getResourceName(attr)));
        }
        return value.data;
    }
}
