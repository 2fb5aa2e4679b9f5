/*
 * Shows and edits a weekly reminder schedule: one tick-and-label row per weekday, an "everyday"
 * row and a tappable reminder time. Per-day on/off flags are read through AppUtils, so the screen
 * holds no schedule state of its own. Clicks go to DayToggleListener and ReminderClickListener
 * objects, each given this activity and an integer. onStart redraws every row from the stored
 * flags. onStop then either schedules the alarm or cancels it, depending on whether any day is
 * still enabled.
 */
package com.garvomex.pushup.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.fonts.AppTypefaces
import app.exercise.DayToggleListener
import app.exercise.FragmentSwitcher
import app.exercise.ReminderClickListener
import app.util.AppUtils
import com.garvomex.absworkout.R
import app.common.DebugFlags
import app.common.Logger
import java.text.DecimalFormat

/**
 * Every view field is lateinit and assigned only in onCreate, so reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class SetReminderActivity : FragmentSwitcher() {

    /**
     * Each checkbox field pairs with the text field of the same day, and updateDayView always
     * receives the two together.
     */
    lateinit var closeButton: AppCompatImageView
    lateinit var everydayCheckbox: AppCompatImageView
    lateinit var mondayCheckbox: AppCompatImageView
    lateinit var tuesdayCheckbox: AppCompatImageView
    lateinit var wednesdayCheckbox: AppCompatImageView
    lateinit var thursdayCheckbox: AppCompatImageView
    lateinit var fridayCheckbox: AppCompatImageView
    lateinit var saturdayCheckbox: AppCompatImageView
    lateinit var sundayCheckbox: AppCompatImageView

    lateinit var everydayText: AppCompatTextView
    lateinit var mondayText: AppCompatTextView
    lateinit var tuesdayText: AppCompatTextView
    lateinit var wednesdayText: AppCompatTextView
    lateinit var thursdayText: AppCompatTextView
    lateinit var fridayText: AppCompatTextView
    lateinit var saturdayText: AppCompatTextView
    lateinit var sundayText: AppCompatTextView

    lateinit var reminderTimeText: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.set_reminder_activity)

        // These lookups must come before the listeners are attached and before onStart, because
        // refreshDayViews reads every one of these fields.
        closeButton = findViewById(R.id.close_button)
        everydayCheckbox = findViewById(R.id.everyday_checkbox)
        mondayCheckbox = findViewById(R.id.monday_checkbox)
        tuesdayCheckbox = findViewById(R.id.tuesday_checkbox)
        wednesdayCheckbox = findViewById(R.id.wednesday_checkbox)
        thursdayCheckbox = findViewById(R.id.thursday_checkbox)
        fridayCheckbox = findViewById(R.id.friday_checkbox)
        saturdayCheckbox = findViewById(R.id.saturday_checkbox)
        sundayCheckbox = findViewById(R.id.sunday_checkbox)

        everydayText = findViewById(R.id.everyday_text)
        mondayText = findViewById(R.id.monday_text)
        tuesdayText = findViewById(R.id.tuesday_text)
        wednesdayText = findViewById(R.id.wednesday_text)
        thursdayText = findViewById(R.id.thursday_text)
        fridayText = findViewById(R.id.friday_text)
        saturdayText = findViewById(R.id.saturday_text)
        sundayText = findViewById(R.id.sunday_text)


        reminderTimeText = findViewById(R.id.reminder_time_text)

        // A handler is picked by listener class plus integer. ReminderClickListener gets 0 to 4
        // for the time text, everyday, Tuesday, Thursday and Saturday. DayToggleListener gets 0 to
        // 4 for close, Monday, Wednesday, Friday and Sunday.
        closeButton.setOnClickListener(
            DayToggleListener(this, 0)
        )

        everydayCheckbox.setOnClickListener(
            ReminderClickListener(this, 1)
        )
        mondayCheckbox.setOnClickListener(
            DayToggleListener(this, 1)
        )
        tuesdayCheckbox.setOnClickListener(
            ReminderClickListener(this, 2)
        )
        wednesdayCheckbox.setOnClickListener(
            DayToggleListener(this, 2)
        )
        thursdayCheckbox.setOnClickListener(
            ReminderClickListener(this, 3)
        )
        fridayCheckbox.setOnClickListener(
            DayToggleListener(this, 3)
        )
        saturdayCheckbox.setOnClickListener(
            ReminderClickListener(this, 4)
        )
        sundayCheckbox.setOnClickListener(
            DayToggleListener(this, 4)
        )

        reminderTimeText.setOnClickListener(
            ReminderClickListener(this, 0)
        )

        DecimalFormat().apply {
            this.isDecimalSeparatorAlwaysShown = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Redrawing on every start, not just in onCreate, picks up flags that changed while the
        // activity was stopped.
        refreshDayViews()
        AppUtils.isWeightStoredInKg(this)
    }

    /**
     * The choice uses the flags as stored when the screen stops. For example, with all seven flags
     * false, anyDaySelected returns false and the cancel branch runs.
     */
    override fun onStop() {
        super.onStop()
        // Keep the reminder scheduled while any day is enabled, otherwise cancel it.
        if (anyDaySelected()) {
            AppTypefaces.scheduleAlarm(this)
        } else {
            if (DebugFlags.enabled) {
                Logger.log("@@@@@@ ", "stopAlarm", "TAG")
            }
            // Cancel only removes an alarm whose PendingIntent is equal to this one: request code
            // 9988, an Intent for MyAlarmReceiver that matches by Intent.filterEquals and, as in
            // AppTypefaces.scheduleAlarm, FLAG_IMMUTABLE (which API 31+ requires). Changing any of
            // them here leaves any matching alarm in place.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 9988,
                Intent(this, MyAlarmReceiver::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        }
    }

    /**
     * The everyday row has no flag of its own: it shows as selected only when allDaysSelected is
     * true, so each weekday flag is read twice per refresh.
     */
    fun refreshDayViews() {
        updateDayView(everydayCheckbox, everydayText, allDaysSelected())
        updateDayView(mondayCheckbox, mondayText, AppUtils.isMondayReminder(this))
        updateDayView(tuesdayCheckbox, tuesdayText, AppUtils.isTuesdayReminder(this))
        updateDayView(wednesdayCheckbox, wednesdayText, AppUtils.isWednesdayReminder(this))
        updateDayView(thursdayCheckbox, thursdayText, AppUtils.isThursdayReminder(this))
        updateDayView(fridayCheckbox, fridayText, AppUtils.isFridayReminder(this))
        updateDayView(saturdayCheckbox, saturdayText, AppUtils.isSaturdayReminder(this))
        updateDayView(sundayCheckbox, sundayText, AppUtils.isSundayReminder(this))
    }

    /**
     * With selectVal true the row gets the active tick and green text; with false it gets the
     * inactive tick and dark gray text.
     */
    fun updateDayView(day: AppCompatImageView, dayText: AppCompatTextView, selectVal: Boolean) {
        if (selectVal) {
            day.setImageResource(R.drawable.ic_tic_active_big)
            dayText.setTextColor(ContextCompat.getColor(this, R.color.green_color))
        } else {
            day.setImageResource(R.drawable.ic_tic_inactive_big)
            dayText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray_color))
        }
    }

    /**
     * The && chain stops at the first false flag. For example, Monday true and Tuesday false
     * returns false without reading Wednesday to Sunday.
     */
    fun allDaysSelected(): Boolean {
        return (AppUtils.isMondayReminder(this) && AppUtils.isTuesdayReminder(this)
                && AppUtils.isWednesdayReminder(this) && AppUtils.isThursdayReminder(this)
                && AppUtils.isFridayReminder(this) && AppUtils.isSaturdayReminder(this)
                && AppUtils.isSundayReminder(this))
    }

    /**
     * The || chain stops at the first true flag and returns false only when all seven weekday
     * flags are false. The everyday row is never consulted because it is derived from them.
     */
    fun anyDaySelected(): Boolean {
        return (AppUtils.isMondayReminder(this) || AppUtils.isTuesdayReminder(this)
                || AppUtils.isWednesdayReminder(this) || AppUtils.isThursdayReminder(this)
                || AppUtils.isFridayReminder(this) || AppUtils.isSaturdayReminder(this)
                || AppUtils.isSundayReminder(this))
    }

    companion object {

        @JvmField
        val ZERO = 0
    }
}
