package app.util

import android.app.AlarmManager
import android.content.Context
import app.ads.AdUtils
import app.fonts.AppTypefaces
import app.format.TimeFormatter
import com.garvomex.pushup.ui.MyAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The rules behind the report, workout, purchase and reminder jobs that the shared helpers carry. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun bmiCategoryFollowsWhoBands() {
        assertEquals("Underweight", AppUtils.bmiCategory(context, 18.4f))
        assertEquals("Normal", AppUtils.bmiCategory(context, 18.5f))
        assertEquals("Normal", AppUtils.bmiCategory(context, 22.86f))
        assertEquals("Overweight", AppUtils.bmiCategory(context, 25f))
        assertEquals("Obese", AppUtils.bmiCategory(context, 30f))
    }

    @Test
    fun exerciseCaloriesFromMet() {
        // 8 MET at 70 kg burns 8 * 3.5 * 70 / 200 = 9.8 kcal a minute.
        assertEquals(9.8f, AppUtils.exerciseCalories(context, 8f, 70f, 60), 0.001f)
        assertEquals(4.9f, AppUtils.exerciseCalories(context, 8f, 70f, 30), 0.001f)
    }

    @Test
    fun clockText() {
        assertEquals("00:30", TimeFormatter.formatSeconds(30))
        assertEquals("01:15", TimeFormatter.formatSeconds(75))
        assertEquals("00:30", TimeFormatter.formatMillis(30000))
        assertEquals("00:30", TimeFormatter.formatMillis(29001))
        assertEquals("00:01", TimeFormatter.formatMillis(1))
    }

    @Test
    fun dayOfWeekIsTheReceiversLabel() {
        assertEquals(SimpleDateFormat("EEE", Locale.US).format(Date()), AppUtils.getDayOfWeek(context))
    }

    @Test
    fun purchaseResultDecidesAdFree() {
        assertFalse(AdUtils.isAdFree(context))
        AdUtils.showResult(context, "failed")
        assertFalse(AdUtils.isAdFree(context))
        AdUtils.showResult(context, "Success")
        assertTrue(AdUtils.isAdFree(context))
    }

    @Test
    fun scheduleAlarmAtStoredTimeNextOccurrence() {
        val now = System.currentTimeMillis()
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // One time later today (or just after midnight), one already passed today.
        for (storedHour in listOf((hour + 1) % 24, (hour + 23) % 24)) {
            AppUtils.getPreferences(context).edit()
                .putInt("reminder_time_hours", storedHour).putInt("reminder_time_minutes", 45).apply()
            AppTypefaces.scheduleAlarm(context)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarms = shadowOf(alarmManager).scheduledAlarms
            assertEquals(1, alarms.size)
            val alarm = alarms[0]
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 3600 * 1000L)
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            assertEquals(storedHour, at.get(Calendar.HOUR_OF_DAY))
            assertEquals(45, at.get(Calendar.MINUTE))
            assertEquals(0, at.get(Calendar.SECOND))
            val intent = shadowOf(alarm.operation).savedIntent
            assertEquals(MyAlarmReceiver::class.java.name, intent.component!!.className)
            assertEquals(9988, shadowOf(alarm.operation).requestCode)
        }
    }
}
