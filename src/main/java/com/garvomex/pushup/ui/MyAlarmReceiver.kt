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
import androidx.lifecycle.c0_2
import a2.AppTypefaces
import com.garvomex.absworkout.R
import e3.DebugFlags
import e3.Logger
import app.util.AppUtils
import z.k_2
import z.l_2

/**
 * On each alarm, posts a workout reminder if today is one of the enabled reminder days, then
 * schedules the next alarm.
 */
class MyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ MyAlarm Receiver")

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

        val message = "currentWeekDay : " + c0_2.q(context)
        if (DebugFlags.enabled) Logger.log("@@@@@@ ", message, "TAG")
        // No notification is posted unless c0_2.q returns exactly one of the three-letter labels
        // added above.
        if (listDays.contains(c0_2.q(context))) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id of the channel.
            val channelId = "channel-01"
            // The user-visible name of the channel.
            val name = "Channel Name"
            // Notification channels exist only on API 26 and later. Creating a channel that
            // already exists with the same id does not add a second one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val mChannel =
                    NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder = k_2(context)

            //Set notification information:
            mBuilder.l.icon = R.mipmap.ic_launcher
            val title: CharSequence = context.getString(R.string.app_name)
            // Titles longer than 5120 characters are truncated
            mBuilder.e = if (title.length > 5120) title.subSequence(0, 5120) else title
            mBuilder.f = "It's time to burn some calories, Get ready!"
            // Auto-cancel removes the notification once it is tapped.
            mBuilder.l.flags = mBuilder.l.flags or Notification.FLAG_AUTO_CANCEL

            //Set the intent that will fire when the user taps the notification
            val newIntent = Intent(context, StartUpActivity::class.java)
            // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across
            // alarms instead of creating a new one each time.
            mBuilder.g = PendingIntent.getActivity(
                context,
                9988,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = l_2(mBuilder).a()
            // The fixed id 1 makes a new reminder replace the previous one rather than stack.
            notificationManager.notify(1, notification)
        }
        // This runs on every receive, including days without a reminder.
        AppTypefaces.scheduleAlarm(context)
    }
}
