/*
 * Keeps static state and helpers shared by several screens: two typefaces, the daily reminder
 * alarm, and the rounding of calories for display. The typefaces stay null until they are
 * assigned.
 */
package app.fonts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.garvomex.pushup.ui.MyAlarmReceiver;

import java.util.Calendar;

import app.util.AppUtils;

/**
 * The shared typefaces, the reminder alarm and the calorie figure shown on screens.
 */
public class AppTypefaces {
    // StartUpActivity loads both from assets; BoldTextView shows boldItalic, RegularTextView italic.
    public static Typeface italic;
    public static Typeface boldItalic;

    /**
     * Sets the one reminder alarm for MyAlarmReceiver at the stored hour and minute: today if that
     * time is still ahead, otherwise tomorrow. A new call replaces the previous alarm.
     */
    public static void scheduleAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, AppUtils.getReminderTimeHours(context));
        calendar.set(Calendar.MINUTE, AppUtils.getReminderTimeMinutes(context));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 18:30 a stored 18:00 has passed, so the alarm moves to 18:00 tomorrow. A
        // time equal to now also moves, because the test is <=.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // A fixed request code and the same component intent yield the same PendingIntent on every
        // call, which is why set replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9988,
                new Intent(context, MyAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set fires once, and the system may defer it; nothing here schedules the following day.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Stored calories as whole kilocalories.
     */
    public static int caloriesFor(float calories) {
        // Math.round rounds half up: 12.5 gives 13, and 12.49 gives 12.
        return Math.round(calories);
    }
}
