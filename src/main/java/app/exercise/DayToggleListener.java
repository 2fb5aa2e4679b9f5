/*
 * Handles reminder-screen clicks for the back button and for the Monday, Wednesday, Friday and
 * Sunday toggles, chosen by the dayIndex given at construction. Each day click flips that day's
 * stored reminder flag in AppUtils and redraws that day's checkbox and label from the freshly read
 * flag. It then redraws the everyday checkbox and label from allDaysSelected, so that row follows
 * the single days. ReminderClickListener treats the other days and the everyday toggle in the same
 * way.
 */
package app.exercise;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.garvomex.pushup.ui.SetReminderActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DayToggleListener implements View.OnClickListener {
    public final SetReminderActivity activity;
    /**
     * 0 means back, 1 Monday, 2 Wednesday and 3 Friday; any other value, including a negative one,
     * falls through to Sunday.
     */
    public final int dayIndex;

    public DayToggleListener(SetReminderActivity activity, int dayIndex) {
        this.dayIndex = dayIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.dayIndex;
        SetReminderActivity reminderActivity = this.activity;
        // Each branch returns or throws, so no case runs on into the next one.
        switch (i) {
            case 0:
                // checkNotNullParameter throws NullPointerException naming this$0 if the activity
                // is null.
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // Index 0 leaves every day flag untouched and only hands the press to the
                // activity's back handling.
                reminderActivity.onBackPressed();
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // Reads the current flag, negates it and stores it, so a Monday flag of false
                // becomes true.
                AppUtils.setMondayReminder(reminderActivity, !AppUtils.isMondayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.mondayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.mondayText;
                    if (dayText != null) {
                        // The flag is read back from storage instead of reusing the negated value,
                        // so the view shows what was actually saved.
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isMondayReminder(reminderActivity));
                        AppCompatImageView everydayCheckbox = reminderActivity.everydayCheckbox;
                        if (everydayCheckbox != null) {
                            AppCompatTextView everydayText = reminderActivity.everydayText;
                            if (everydayText != null) {
                                // Runs after the day flag is saved, so allDaysSelected sees the
                                // new value and the everyday row stays in step with the single
                                // days.
                                reminderActivity.updateDayView(everydayCheckbox, everydayText, reminderActivity.allDaysSelected());
                                return;
                            }
                            // A missing view throws UninitializedPropertyAccessException carrying
                            // the property name; the throw null after that call is unreachable.
                            Intrinsics.throwUninitializedPropertyAccessException("everydayText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("everydayCheckbox");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mondayText");
                    throw null;
                }
                // Reached when mondayCheckbox was never set; the flag flip above is already saved
                // by the time this throws.
                Intrinsics.throwUninitializedPropertyAccessException("mondayCheckbox");
                throw null;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // Same toggle-and-redraw sequence as Monday, applied to the Wednesday flag and
                // views.
                AppUtils.setWednesdayReminder(reminderActivity, !AppUtils.isWednesdayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.wednesdayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.wednesdayText;
                    if (dayText != null) {
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isWednesdayReminder(reminderActivity));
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
                    Intrinsics.throwUninitializedPropertyAccessException("wednesdayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("wednesdayCheckbox");
                throw null;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                // Same sequence for Friday.
                AppUtils.setFridayReminder(reminderActivity, !AppUtils.isFridayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.fridayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.fridayText;
                    if (dayText != null) {
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isFridayReminder(reminderActivity));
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
                    Intrinsics.throwUninitializedPropertyAccessException("fridayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fridayCheckbox");
                throw null;
            }
            // Sunday branch; as the default it also takes any index outside 0 to 3.
            default: {
                Intrinsics.checkNotNullParameter(reminderActivity, "this$0");
                AppUtils.setSundayReminder(reminderActivity, !AppUtils.isSundayReminder(reminderActivity));
                AppCompatImageView dayCheckbox = reminderActivity.sundayCheckbox;
                if (dayCheckbox != null) {
                    AppCompatTextView dayText = reminderActivity.sundayText;
                    if (dayText != null) {
                        // updateDayView gets the checkbox, its label and the on/off state. The
                        // everyday row is redrawn even when Sunday turns off, so a full week stops
                        // showing as complete.
                        reminderActivity.updateDayView(dayCheckbox, dayText, AppUtils.isSundayReminder(reminderActivity));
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
                    Intrinsics.throwUninitializedPropertyAccessException("sundayText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sundayCheckbox");
                throw null;
            }
        }
    }
}
