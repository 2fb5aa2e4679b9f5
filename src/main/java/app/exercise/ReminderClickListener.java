/*
 * Handles reminder-screen clicks for the time picker, the everyday toggle and the Tuesday,
 * Thursday and Saturday toggles, chosen by actionIndex. A day click flips one stored AppUtils flag
 * and redraws that day's views and the everyday row, as DayToggleListener does for the other days.
 * The everyday toggle writes all seven flags at once, then redraws every day row and the everyday
 * row, so both listeners leave the everyday row matching allDaysSelected.
 */
package app.exercise;

import android.app.TimePickerDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.garvomex.pushup.ui.SetReminderActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderClickListener implements View.OnClickListener {
    public final SetReminderActivity activity;
    /**
     * 0 opens the time picker, 1 toggles every day, 2 Tuesday and 3 Thursday; any other value
     * falls through to Saturday.
     */
    public final int actionIndex;

    public ReminderClickListener(SetReminderActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionIndex;
        SetReminderActivity reminderActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // The picker opens at the stored hour and minute in 12-hour mode, since
                // is24HourView is false. ReminderTimeListener receives the chosen time, and
                // nothing is saved here.
                new TimePickerDialog(reminderActivity, new ReminderTimeListener(reminderActivity), AppUtils.getReminderTimeHours(reminderActivity), AppUtils.getReminderTimeMinutes(reminderActivity), false).show();
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // If any day is off, the press turns all seven on; only when all seven are already
                // on does it turn them all off. For example, with six days on and Monday off,
                // allDaysSelected is false, so all seven become true.
                if (!reminderActivity.allDaysSelected()) {
                    AppUtils.setMondayReminder(reminderActivity, true);
                    AppUtils.setTuesdayReminder(reminderActivity, true);
                    AppUtils.setWednesdayReminder(reminderActivity, true);
                    AppUtils.setThursdayReminder(reminderActivity, true);
                    AppUtils.setFridayReminder(reminderActivity, true);
                    AppUtils.setSaturdayReminder(reminderActivity, true);
                    AppUtils.setSundayReminder(reminderActivity, true);
                    // Redraws the seven day rows after the flags are written, so they show the new
                    // values.
                    reminderActivity.refreshDayViews();
                } else {
                    AppUtils.setMondayReminder(reminderActivity, false);
                    AppUtils.setTuesdayReminder(reminderActivity, false);
                    AppUtils.setWednesdayReminder(reminderActivity, false);
                    AppUtils.setThursdayReminder(reminderActivity, false);
                    AppUtils.setFridayReminder(reminderActivity, false);
                    AppUtils.setSaturdayReminder(reminderActivity, false);
                    AppUtils.setSundayReminder(reminderActivity, false);
                    reminderActivity.refreshDayViews();
                }
                // allDaysSelected is read after the writes, so the everyday row reflects the saved
                // flags rather than the branch taken.
                AppCompatImageView everydayCheckbox = reminderActivity.everydayCheckbox;
                if (everydayCheckbox != null) {
                    AppCompatTextView everydayText = reminderActivity.everydayText;
                    if (everydayText != null) {
                        reminderActivity.updateDayView(everydayCheckbox, everydayText, reminderActivity.allDaysSelected());
                        return;
                    }
                    // A missing everydayText or everydayCheckbox throws
                    // UninitializedPropertyAccessException after the day flags are already saved;
                    // the throw null lines are unreachable.
                    Intrinsics.throwUninitializedPropertyAccessException("everydayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("everydayCheckbox");
                throw null;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // Flips the Tuesday flag by reading, negating and storing it, so a stored true
                // becomes false.
                AppUtils.setTuesdayReminder(reminderActivity, !AppUtils.isTuesdayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.tuesdayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.tuesdayText;
                    if (dayText != null) {
                        // Reads the flag back after saving, so the checkbox and label match the
                        // stored state.
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isTuesdayReminder(reminderActivity));
                        AppCompatImageView everydayCheckbox = reminderActivity.everydayCheckbox;
                        if (everydayCheckbox != null) {
                            AppCompatTextView everydayText = reminderActivity.everydayText;
                            if (everydayText != null) {
                                // Runs after the Tuesday save, so allDaysSelected counts the new
                                // value.
                                reminderActivity.updateDayView(everydayCheckbox, everydayText, reminderActivity.allDaysSelected());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("everydayText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("everydayCheckbox");
                        throw null;
                    }
                    // Thrown when tuesdayText was never set; the Tuesday change above stays saved
                    // even so.
                    Intrinsics.throwUninitializedPropertyAccessException("tuesdayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tuesdayCheckbox");
                throw null;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // Same toggle-and-redraw sequence for Thursday.
                AppUtils.setThursdayReminder(reminderActivity, !AppUtils.isThursdayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.thursdayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.thursdayText;
                    if (dayText != null) {
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isThursdayReminder(reminderActivity));
                        AppCompatImageView everydayCheckbox = reminderActivity.everydayCheckbox;
                        if (everydayCheckbox != null) {
                            AppCompatTextView everydayText = reminderActivity.everydayText;
                            if (everydayText != null) {
                                reminderActivity.updateDayView(everydayCheckbox, everydayText, reminderActivity.allDaysSelected());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("everydayText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("everydayCheckbox");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("thursdayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("thursdayCheckbox");
                throw null;
            }
            // Saturday branch; as the default it also takes any index outside 0 to 3.
            default: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                AppUtils.setSaturdayReminder(reminderActivity, !AppUtils.isSaturdayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.saturdayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.saturdayText;
                    if (dayText != null) {
                        // The Saturday state passed to updateDayView comes from a fresh read after
                        // the save.
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isSaturdayReminder(reminderActivity));
                        AppCompatImageView everydayCheckbox = reminderActivity.everydayCheckbox;
                        if (everydayCheckbox != null) {
                            AppCompatTextView everydayText = reminderActivity.everydayText;
                            if (everydayText != null) {
                                reminderActivity.updateDayView(everydayCheckbox, everydayText, reminderActivity.allDaysSelected());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("everydayText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("everydayCheckbox");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("saturdayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("saturdayCheckbox");
                throw null;
            }
        }
    }
}
