/*
 * Handles the reminder alarm broadcast by collecting the three-letter labels of every weekday with
 * its reminder enabled and comparing them with today's label from AppUtils. On a match it makes
 * sure the notification channel exists on Android O and later, then posts a notification that
 * opens StartUpActivity when tapped. Whether or not a notification is posted, it ends by calling
 * AppTypefaces.scheduleAlarm.
 */
package com.garvomex.pushup.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.fonts.AppTypefaces
import com.garvomex.absworkout.R
import app.common.DebugFlags
import app.common.Logger
import app.util.AppUtils

class MyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ MyAlarm Receiver")

        // Example: with reminders enabled only on Monday and Friday, the list holds "Mon" and
        // "Fri", and a notification is posted only when today's label is one of them.
        val listDays = ArrayList<String>()
        if (AppUtils.isMondayReminder(context))
            listDays.add("Mon")
        if (AppUtils.isTuesdayReminder(context))
            listDays.add("Tue")
        if (AppUtils.isWednesdayReminder(context))
            listDays.add("Wed")
        if (AppUtils.isThursdayReminder(context))
            listDays.add("Thu")
        if (AppUtils.isFridayReminder(context))
            listDays.add("Fri")
        if (AppUtils.isSaturdayReminder(context))
            listDays.add("Sat")
        if (AppUtils.isSundayReminder(context))
            listDays.add("Sun")

        val message = "currentWeekDay : " + AppUtils.getDayOfWeek(context)
        if (DebugFlags.enabled) Logger.log("@@@@@@ ", message, "TAG")
        // No notification is posted unless AppUtils.getDayOfWeek returns exactly one of the three-letter labels
        // added above.
        if (listDays.contains(AppUtils.getDayOfWeek(context))) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id of the channel.
            val channelId = "channel-01"
            // The user-visible name of the channel.
            val name = "Channel Name"
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val mChannel =
                    NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
                // Creating a channel whose id already exists does not make a second channel, so
                // calling this on every alarm is harmless.
                notificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder = NotificationCompat.Builder(context, channelId)

            //Set notification information:
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
            val title: CharSequence = context.getString(R.string.app_name)
            // Titles longer than 5120 characters are truncated
            mBuilder.setContentTitle(title)
            mBuilder.setContentText("It's time to burn some calories, Get ready!")
            // Tapping the notification removes it.
            mBuilder.setAutoCancel(true)

            //Set the intent that will fire when the user taps the notification
            val newIntent = Intent(context, StartUpActivity::class.java)
            // The fixed request code 9988 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
            // alarms, and FLAG_IMMUTABLE keeps the system from altering the intent.
            mBuilder.setContentIntent(PendingIntent.getActivity(
                context,
                9988,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))
            val notification = mBuilder.build()
            // The fixed id 1 replaces any earlier reminder still shown instead of stacking a new
            // one.
            notificationManager.notify(1, notification)
        }
        // Runs on every broadcast, including days with no reminder.
        AppTypefaces.scheduleAlarm(context)
    }
}
