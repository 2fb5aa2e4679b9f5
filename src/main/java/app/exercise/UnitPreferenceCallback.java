/*
 * Callback that UserDetailsClickListener mode 1 gives to WeightDialog: it stores the chosen unit
 * system on the activity and redraws the measurements.
 */
package app.exercise;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UnitPreferenceCallback extends Lambda implements Function2 {
    public final UserDetailsFormActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object bool, Object f) {
        // The first argument must be a Boolean and the second a Number, or the casts throw
        // ClassCastException; only the Boolean is kept.
        boolean booleanValue = ((Boolean) bool).booleanValue();
        ((Number) f).floatValue();
        UserDetailsFormActivity activity = this.activity;
        activity.isMetric = booleanValue;
        // updateMeasurements runs after isMetric is set, so it reads the new unit.
        activity.updateMeasurements();
        return Unit.INSTANCE;
    }

    public UnitPreferenceCallback(UserDetailsFormActivity activity) {
        super(2);
        this.activity = activity;
    }
}
