/*
 * Callback that UserDetailsActionListener mode 1 gives to WeightDialog; it keeps the metric flag
 * on the activity and refreshes its measurements.
 */
package app.exercise;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WeightUnitCallback extends Lambda implements Function2 {
    public final UserDetailsFormActivity activity;

    @Override
    public final Object invoke(Object bool, Object f) {
        // Only the Boolean is kept; the Number is cast and read but not stored, and either cast
        // throws ClassCastException on another type.
        boolean metric = ((Boolean) bool).booleanValue();
        ((Number) f).floatValue();
        UserDetailsFormActivity activity = this.activity;
        activity.isMetric = metric;
        // Runs after isMetric is set, so the refresh uses the new unit.
        activity.updateMeasurements();
        return Unit.INSTANCE;
    }

    public WeightUnitCallback(UserDetailsFormActivity activity) {
        super(2);
        this.activity = activity;
    }
}
