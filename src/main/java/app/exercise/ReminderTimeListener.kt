/*
 * Handles the reminder time picked in SetReminderActivity's dialog. It writes a 12-hour label into
 * the activity's text field and saves the 24-hour hour and the minute to preferences. It then
 * reschedules the alarm through AppTypefaces, but only when at least one day is selected.
 */
package app.exercise

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.fonts.AppTypefaces
import app.util.AppUtils
import com.garvomex.pushup.ui.SetReminderActivity
import java.util.Calendar

class ReminderTimeListener(
    private val activity: SetReminderActivity
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        // 12-hour value shown to the user; the 24-hour value is what gets stored
        var displayHour = hour
        var am_pm = ""

        // Hour 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 drop by 12 and become PM, and 1 to 11
        // stay AM; for example, 15:05 gives "3:05PM" with no space.
        when {
            hour == 0 -> {
                displayHour += 12
                am_pm = "AM"
            }
            hour == 12 -> {
                am_pm = "PM"
            }
            hour > 12 -> {
                displayHour -= 12
                am_pm = "PM"
            }
            else -> {
                am_pm = "AM"
            }
        }

        val hour_string = displayHour.toString()
        val min_string = String.format("%02d", minute)

        activity.reminderTimeText.setText("$hour_string:$min_string$am_pm")

        val now: Calendar = Calendar.getInstance()
        val calendar = now.clone() as Calendar
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Move to the next day if the chosen time has already passed today.
        if (calendar.compareTo(now) <= 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // The hour is stored in 24-hour form, for example 15 rather than the 3 that is shown.
        AppUtils.getPreferences(activity).edit().putInt("reminder_time_hours", hour).apply()
        AppUtils.getPreferences(activity).edit().putInt("reminder_time_minutes", minute).apply()

        if (activity.anyDaySelected())
            AppTypefaces.scheduleAlarm(activity)
    }
}
