/*
 * Robolectric tests that drive four screens and the alarm receiver through their views. They check
 * what lands in the app preferences, the day records, the alarm manager and the notification
 * manager. The shared helpers drain the main looper, poll with a ten-second limit, click either
 * dialog type's positive button, fill and save the weight dialog, and run database calls on a
 * fresh thread. Later steps in a test depend on values stored by earlier ones, so the order of
 * steps inside each test matters.
 */
package app.dialogs

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.billing.WorkoutRecord
import app.progress.DayProgress
import app.ui.ads.ProfileImageStore
import app.util.AppUtils
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.MyAlarmReceiver
import com.garvomex.pushup.ui.ReportActivity
import com.garvomex.pushup.ui.SetReminderActivity
import com.garvomex.pushup.ui.StartUpActivity
import com.garvomex.pushup.ui.UserDetailsFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.security.Permission
import java.text.DecimalFormat
import kotlin.concurrent.thread

/** One test each for the profile form, the report screen, the reminder settings and the alarm receiver. */
@RunWith(RobolectricTestRunner::class)
class ProfileReportReminderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the shadow is fetched again on every use rather than stored.
     */
    private val alarms get() = shadowOf(ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitFor(cond: () -> Boolean) {
        repeat(100) { idle(); if (cond()) return; Thread.sleep(100) }
        assertTrue("timed out", cond())
    }
    private fun clickPositive(d: android.app.Dialog) {
        // The platform and AppCompat dialogs each have getButton but share no type for it, hence
        // the cast. The idle afterwards lets the click's posted work run.
        val p = DialogInterface.BUTTON_POSITIVE
        (if (d is AlertDialog) d.getButton(p) else (d as androidx.appcompat.app.AlertDialog).getButton(p)).performClick(); idle()
    }
    private fun save(d: WeightDialog, vararg fields: Pair<EditText, String>) {
        fields.forEach { (f, v) -> f.setText(v) }
        d.findViewById<Button>(R.id.save_button).performClick()
    }
    /**
     * Starts a thread, joins it and returns its result; r!! fails the test if the block returned
     * null.
     */
    private fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); return r!! } // Room: off main

    @Test fun profileForm() {
        val a = Robolectric.buildActivity(UserDetailsFormActivity::class.java).setup().get()
        // A plain launch takes the welcome path, so the form offers Skip rather than Close.
        assertEquals("Skip", a.skipText.text.toString())
        // Name dialog; an empty name changes nothing.
        for (name in listOf("Ann", "")) {
            a.findViewById<View>(R.id.name_layout).performClick()
            val d = ShadowDialog.getLatestDialog() as AlertDialog
            (shadowOf(d).view as EditText).setText(name)
            clickPositive(d)
        }
        assertEquals("Ann", AppUtils.getProfileName(ctx)); assertEquals("Ann", a.nameText.text.toString())
        // kg/cm save hands the unit flag and the BMI to the callback.
        var result: Pair<Boolean, Float>? = null
        // The callback receives the unit flag and the BMI; kgButton selects kg and cm before the
        // save.
        var d = WeightDialog(a, DecimalFormat()) { m, bmi -> result = m to bmi }.apply { show() }
        d.kgButton.performClick()
        save(d, d.weightInput to "70", d.heightCmInput to "175")
        // 70 / 1.75² = 22.857, checked to within 0.01.
        assertEquals(true, result!!.first); assertEquals(22.857f, result!!.second, 0.01f)
        assertEquals(70f, AppUtils.getWeightValue(ctx)); assertEquals(175f, AppUtils.getHeightValue(ctx))
        assertFalse(d.isShowing)
        // A non-digit or empty field leaves the stored value (and no BMI is reported).
        result = null
        d = WeightDialog(a, DecimalFormat()) { m, bmi -> result = m to bmi }.apply { show() }
        // Both fields are bad at once, so the asserts find the 70 and 175 stored by the step
        // before.
        save(d, d.weightInput to "70.5", d.heightCmInput to "")
        assertEquals(70f, AppUtils.getWeightValue(ctx)); assertEquals(175f, AppUtils.getHeightValue(ctx))
        assertNull(result)
        // lb/ft/in through the form's weight row; the form shows the new values.
        a.findViewById<View>(R.id.weight_layout).performClick()
        d = ShadowDialog.getLatestDialog() as WeightDialog
        // inButton is clicked before feet and inches are filled, so the imperial fields are the
        // ones saved.
        d.inButton.performClick()
        save(d, d.weightInput to "154", d.heightFeetInput to "5", d.heightInchInput to "9")
        // After an imperial save the cm height reads 0.
        assertFalse(AppUtils.isWeightStoredInKg(ctx)); assertEquals(0f, AppUtils.getHeightValue(ctx))
        // The form rebuilds its labels from the new values.
        assertEquals("154 lb", a.weightText.text.toString()); assertEquals("5 ft, 9 in", a.heightText.text.toString())
        // Picture: GET_CONTENT, the picked image is copied to the profile file.
        a.profileImage.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val uri = Uri.parse("content://test/picture.png")
        var closed = false
        // close is overridden to record the call, so the test proves that the copy closes its
        // input.
        shadowOf(ctx.contentResolver).registerInputStream(uri, object : ByteArrayInputStream(byteArrayOf(1, 2, 3)) {
            override fun close() { closed = true }
        })
        val file = File(ProfileImageStore.imagePath)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The copy finishes later, so the test waits for all three bytes and the close.
        waitFor { file.length() == 3L && closed }
        assertEquals(listOf<Byte>(1, 2, 3), file.readBytes().toList())
        // Skip (opened from the welcome) marks the welcome shown and returns to the start screen.
        a.findViewById<View>(R.id.skip_layout).performClick()
        assertTrue(AppUtils.getPreferences(ctx).getBoolean("welcome_fragment_showed", false))
        assertEquals(StartUpActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
        // Opened from the profile it offers Close.
        val intent = Intent(ctx, UserDetailsFormActivity::class.java).putExtra("profile_fragment_not_from_change_value", false)
        val b = Robolectric.buildActivity(UserDetailsFormActivity::class.java, intent).setup().get()
        assertEquals("Close", b.skipText.text.toString()); assertTrue(b.fromProfile)
    }

    @Test fun report() {
        AppUtils.setWeightStoredInKg(ctx, true); AppUtils.setWeightValue(ctx, 70f); AppUtils.setHeightValue(ctx, 175f)
        // The table is reset first, so the day and calorie counts come only from this one record.
        io { DayProgress.reset(); DayProgress.insert(WorkoutRecord().apply { startOfDay = 1L; timestamp = 2L; calories = 5f }) }
        val c = Robolectric.buildActivity(ReportActivity::class.java).setup()
        val a = c.get()
        waitFor { a.daysCountTxt.text.toString() == "1" && a.caloriesCountTxt.text.toString() == "5" } // one record: 1 day, 5 kcal
        assertEquals("BMI Value: 22.857", a.bmiRangeValueText.text.toString())
        // cm confirms the metric branch chosen by setWeightStoredInKg(true).
        assertEquals("cm", a.heightValueSubTxt.text.toString())
        assertEquals("Normal", a.bmiValueText.text.toString())   // 70 / 1.75² = 22.857: Normal is 18.5 to under 25
        // lb/ft/in, shown again on the next start.
        AppUtils.setWeightStoredInKg(ctx, false); AppUtils.setWeightValue(ctx, 154f)
        AppUtils.setHeightValueFeet(ctx, 5f); AppUtils.setHeightValueInch(ctx, 9f)
        // Stopping and restarting reuses the same activity instance, so a is checked again after
        // it reloads the preferences.
        c.pause().stop().start().resume()
        assertEquals("BMI Value: 22.739", a.bmiRangeValueText.text.toString())
        // 5 ft 9 in shows as 5.9, feet and inches joined by a dot, not a decimal fraction of a
        // foot.
        assertEquals("5.9", a.heightValueTxt.text.toString()); assertEquals("lbs", a.weightValueSubTxt.text.toString())
        a.bmiRangeInfoButton.performClick()
        val bmi = ShadowDialog.getLatestDialog() as BmiDialog
        // The dialog's title repeats the report's 22.739.
        assertTrue(bmi.findViewById<TextView>(R.id.title_txt).text.toString().contains("22.739"))
        assertEquals("Normal", bmi.findViewById<TextView>(R.id.value_txt).text.toString())   // 703 × 154 / 69² = 22.739: Normal is 18.5 to under 25
        // Edit profile opens the form as Close.
        a.editWeightButton.performClick()
        // Only the extra's presence is checked, not its value.
        assertTrue(shadowOf(a).nextStartedActivity.hasExtra("profile_fragment_not_from_change_value"))
        // Reset: confirm -> records and mode erased -> the app restarts (its exitProcess is caught here).
        AppUtils.setWorkoutMode(ctx, "NORMAL")
        // The mode set just above lets the test see the reset erase it.
        a.findViewById<View>(R.id.reset_app).performClick()
        val exits = ArrayList<Int>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The SecurityException thrown from checkExit can reach this thread's handler; it is
        // swallowed there and anything else is rethrown.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> if (e !is SecurityException) throw e }
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check is allowed, so only exit is intercepted.
            override fun checkPermission(perm: Permission) {}
            // Records the status and throws, so the process keeps running and the test can go on.
            override fun checkExit(status: Int) { exits.add(status); throw SecurityException("exit") }
        })
        // The security manager and the handler are put back in finally, so later tests run without
        // them even if the wait times out.
        try {
            clickPositive(ShadowDialog.getLatestDialog())
            waitFor { exits.isNotEmpty() }
        } finally { System.setSecurityManager(null); Thread.currentThread().uncaughtExceptionHandler = handler }
        assertEquals(0, io { DayProgress.finishedDays() })
        assertEquals("", AppUtils.getWorkoutMode(ctx))
        assertEquals(StartUpActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test fun reminders() {
        val c = Robolectric.buildActivity(SetReminderActivity::class.java).setup()
        val a = c.get()
        // Each click toggles, so the second round of clicks below turns both days off again.
        a.mondayCheckbox.performClick(); a.saturdayCheckbox.performClick()
        assertTrue(AppUtils.isMondayReminder(ctx) && AppUtils.isSaturdayReminder(ctx) && !AppUtils.isSundayReminder(ctx))
        a.mondayCheckbox.performClick(); a.saturdayCheckbox.performClick()
        assertFalse(a.anyDaySelected())
        // Everyday turns all seven days on at once, and a second click turns them all off.
        a.everydayCheckbox.performClick()
        assertTrue(a.allDaysSelected())
        a.everydayCheckbox.performClick()
        assertFalse(a.anyDaySelected())
        // Time picker stores the hour and minute (24 h), shows 12 h.
        a.fridayCheckbox.performClick()
        a.reminderTimeText.performClick()
        val d = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets the picker to 19:05, and the positive click stores it.
        d.updateTime(19, 5)
        clickPositive(d)
        assertEquals(19, AppUtils.getReminderTimeHours(ctx)); assertEquals(5, AppUtils.getReminderTimeMinutes(ctx))
        assertEquals("7:05PM", a.reminderTimeText.text.toString())
        // Leaving with a day on keeps the alarm; with none on it is cancelled.
        c.pause().stop()
        // Leaving the screen is what schedules or cancels the alarm, so the alarm is checked only
        // after pause and stop.
        val alarm = alarms.nextScheduledAlarm!!
        // The alarm's pending intent must target MyAlarmReceiver, the receiver tested next.
        assertEquals(MyAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        c.start().resume()
        a.fridayCheckbox.performClick()
        c.pause().stop()
        // Friday was the only day on, so turning it off and leaving removes the alarm.
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test fun receiver() {
        val days = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
        val setters = listOf<(Context, Boolean) -> Unit>(AppUtils::setMondayReminder, AppUtils::setTuesdayReminder,
            AppUtils::setWednesdayReminder, AppUtils::setThursdayReminder, AppUtils::setFridayReminder,
            AppUtils::setSaturdayReminder, AppUtils::setSundayReminder)
        // The index into days; getDayOfWeek must return one of these three-letter names.
        val today = days.indexOf(AppUtils.getDayOfWeek(ctx))
        val nm = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Sets only tomorrow's flag, wrapping with % 7: if today is Sun at 6, Mon at 0 is set. The
        // receive below therefore finds today off.
        setters[(today + 1) % 7](ctx, true)
        MyAlarmReceiver().onReceive(ctx, Intent())
        assertEquals(0, nm.allNotifications.size)
        assertNotNull(alarms.nextScheduledAlarm) // the next alarm is set on every receive
        // With today's flag on as well, the next receive posts a notification.
        setters[today](ctx, true)
        MyAlarmReceiver().onReceive(ctx, Intent())
        // Both receives used the same manager, so the single notification comes from the second
        // receive alone.
        assertEquals(1, nm.allNotifications.size)
        assertEquals("It's time to burn some calories, Get ready!", shadowOf(nm.allNotifications[0]).contentText)
    }
}
