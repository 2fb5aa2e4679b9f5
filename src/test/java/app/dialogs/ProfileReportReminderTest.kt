package app.dialogs

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Dialog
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
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.security.Permission
import java.text.DecimalFormat
import kotlin.concurrent.thread

/** Jobs 3 (profile form), 10 (report) and 11 (reminders) of shared/JOBS.md. */
@RunWith(RobolectricTestRunner::class)
class ProfileReportReminderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val days = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    private val setters = listOf<(Context, Boolean) -> Unit>(AppUtils::setMondayReminder, AppUtils::setTuesdayReminder,
        AppUtils::setWednesdayReminder, AppUtils::setThursdayReminder, AppUtils::setFridayReminder,
        AppUtils::setSaturdayReminder, AppUtils::setSundayReminder)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitFor(cond: () -> Boolean) {
        repeat(100) { idle(); if (cond()) return; Thread.sleep(100) }
        assertTrue("timed out", cond())
    }
    private fun form() = Robolectric.buildActivity(UserDetailsFormActivity::class.java).setup().get()
    private fun latestAlert() = ShadowDialog.getLatestDialog()
    private fun clickPositive(d: Dialog) {
        (if (d is AlertDialog) d.getButton(DialogInterface.BUTTON_POSITIVE)
        else (d as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick()
        idle()
    }
    private fun metric(weight: Float, cm: Float) {
        AppUtils.setWeightStoredInKg(ctx, true); AppUtils.setWeightValue(ctx, weight); AppUtils.setHeightValue(ctx, cm)
    }

    // Job 3: profile form
    @Test fun formNameDialogSavesNameAndIgnoresEmpty() {
        val a = form()
        assertEquals("Skip", a.skipText.text.toString())
        for (name in listOf("Ann", "")) {
            a.findViewById<View>(R.id.name_layout).performClick()
            val d = latestAlert() as AlertDialog
            (shadowOf(d).view as EditText).setText(name)
            clickPositive(d)
        }
        assertEquals("Ann", AppUtils.getProfileName(ctx))
        assertEquals("Ann", a.nameText.text.toString())
    }

    @Test fun weightDialogKgCmSaveGivesBmi() {
        AppUtils.setWeightStoredInKg(ctx, false)
        var result: Pair<Boolean, Float>? = null
        val d = WeightDialog(form(), DecimalFormat()) { m, bmi -> result = m to bmi }
        d.show()
        d.kgButton.performClick()
        d.weightInput.setText("70"); d.heightCmInput.setText("175")
        d.findViewById<Button>(R.id.save_button).performClick()
        assertEquals(true, result!!.first)
        assertEquals(22.857f, result!!.second, 0.01f)
        assertEquals(70f, AppUtils.getWeightValue(ctx)); assertEquals(175f, AppUtils.getHeightValue(ctx))
        assertFalse(d.isShowing)
    }

    @Test fun weightDialogLbFtInSaveUpdatesForm() {
        metric(70f, 175f)
        val a = form()
        a.findViewById<View>(R.id.weight_layout).performClick()
        val d = ShadowDialog.getLatestDialog() as WeightDialog
        d.inButton.performClick()
        d.weightInput.setText("154"); d.heightFeetInput.setText("5"); d.heightInchInput.setText("9")
        d.findViewById<Button>(R.id.save_button).performClick()
        assertFalse(AppUtils.isWeightStoredInKg(ctx))
        assertEquals("154 lb", a.weightText.text.toString())
        assertEquals("5 ft, 9 in", a.heightText.text.toString())
        assertEquals(0f, AppUtils.getHeightValue(ctx))
    }

    @Test fun weightDialogKeepsStoredValuesForEmptyOrNonDigitFields() {
        metric(70f, 175f)
        var called = false
        val d = WeightDialog(form(), DecimalFormat()) { _, _ -> called = true }
        d.show()
        d.weightInput.setText("70.5"); d.heightCmInput.setText("")
        d.findViewById<Button>(R.id.save_button).performClick()
        assertEquals(70f, AppUtils.getWeightValue(ctx)); assertEquals(175f, AppUtils.getHeightValue(ctx))
        assertFalse(called)
    }

    @Test fun pickedPictureIsCopiedToProfileFile() {
        val a = form()
        a.profileImage.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val uri = Uri.parse("content://test/picture.png")
        shadowOf(ctx.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        val file = File(ProfileImageStore.imagePath)
        file.parentFile!!.mkdirs() // the path is fixed on first use, in an earlier test's folder
        waitFor { file.length() == 3L }
        assertEquals(listOf<Byte>(1, 2, 3), file.readBytes().toList())
    }

    // Job 10: report
    @Test fun reportShowsBmiInKgCm() {
        metric(70f, 175f)
        val a = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        assertEquals("BMI Value: 22.857", a.bmiRangeValueText.text.toString())
        assertEquals(AppUtils.bmiCategory(ctx, a.bmi), a.bmiValueText.text.toString())
        assertEquals("cm", a.heightValueSubTxt.text.toString())
    }

    @Test fun reportShowsBmiInLbFtInAndDialog() {
        AppUtils.setWeightStoredInKg(ctx, false); AppUtils.setWeightValue(ctx, 154f)
        AppUtils.setHeightValueFeet(ctx, 5f); AppUtils.setHeightValueInch(ctx, 9f)
        val a = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        assertEquals("BMI Value: 22.739", a.bmiRangeValueText.text.toString())
        assertEquals("5.9", a.heightValueTxt.text.toString())
        assertEquals("lbs", a.weightValueSubTxt.text.toString())
        a.bmiRangeInfoButton.performClick()
        val d = ShadowDialog.getLatestDialog() as BmiDialog
        assertTrue(d.findViewById<TextView>(R.id.title_txt).text.toString().contains("22.739"))
        assertEquals(AppUtils.bmiCategory(ctx, a.bmi), d.findViewById<TextView>(R.id.value_txt).text.toString())
    }

    @Test fun reportResetErasesRecordsAndModeAndRestarts() {
        AppUtils.setWorkoutMode(ctx, "NORMAL")
        fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); return r!! }
        io { DayProgress.insert(WorkoutRecord().apply { startOfDay = 1L; timestamp = 2L; calories = 5f }) }
        assertTrue(io { DayProgress.finishedDays() } > 0)
        val a = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        a.findViewById<View>(R.id.reset_app).performClick()
        val exits = ArrayList<Int>()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exits.add(status); throw SecurityException("exit") }
        })
        try {
            clickPositive(latestAlert())
            waitFor { exits.isNotEmpty() }
        } finally { System.setSecurityManager(null) }
        assertEquals(0, io { DayProgress.finishedDays() })
        assertEquals("", AppUtils.getWorkoutMode(ctx))
        assertEquals(StartUpActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    // Job 11: reminders
    @Test fun reminderDayTogglesAndEveryDay() {
        val a = Robolectric.buildActivity(SetReminderActivity::class.java).setup().get()
        a.mondayCheckbox.performClick(); a.saturdayCheckbox.performClick()
        assertTrue(AppUtils.isMondayReminder(ctx) && AppUtils.isSaturdayReminder(ctx) && !AppUtils.isSundayReminder(ctx))
        a.mondayCheckbox.performClick()
        assertFalse(AppUtils.isMondayReminder(ctx))
        a.everydayCheckbox.performClick()
        assertTrue(a.allDaysSelected())
        a.everydayCheckbox.performClick()
        assertFalse(a.anyDaySelected())
    }

    @Test fun reminderTimeStoredAndAlarmScheduledThenCancelled() {
        val c = Robolectric.buildActivity(SetReminderActivity::class.java).setup()
        val a = c.get()
        val alarms = shadowOf(ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        a.fridayCheckbox.performClick()
        a.reminderTimeText.performClick()
        val d = ShadowDialog.getLatestDialog() as TimePickerDialog
        d.updateTime(7, 5)
        clickPositive(d)
        assertEquals(7, AppUtils.getReminderTimeHours(ctx)); assertEquals(5, AppUtils.getReminderTimeMinutes(ctx))
        assertEquals("7:05AM", a.reminderTimeText.text.toString())
        c.pause().stop()
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(MyAlarmReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component!!.className)
        c.start().resume()
        a.fridayCheckbox.performClick()
        c.pause().stop()
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test fun receiverNotifiesOnlyOnChosenDayAndSetsNextAlarm() {
        val today = days.indexOf(AppUtils.getDayOfWeek(ctx))
        val nm = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val alarms = shadowOf(ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        setters[(today + 1) % 7](ctx, true)
        MyAlarmReceiver().onReceive(ctx, Intent())
        assertEquals(0, nm.allNotifications.size)
        assertNotNull(alarms.nextScheduledAlarm)
        setters[today](ctx, true)
        MyAlarmReceiver().onReceive(ctx, Intent())
        assertEquals(1, nm.allNotifications.size)
        assertEquals("It's time to burn some calories, Get ready!", shadowOf(nm.allNotifications[0]).contentText)
    }
}
