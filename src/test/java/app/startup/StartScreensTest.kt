/*
 * Launches StartUpActivity under Robolectric and checks which fragment fills frameContainer for
 * different stored preferences. The preferences are the start count "value", the
 * "welcome_fragment_showed" flag and "workout_mode". From there the tests click through the
 * welcome, mode choice, home, slide menu and Be ready screens. They check the intents those
 * screens start, the rating prompt, and whether back asks to quit. The workout store is emptied
 * before each test on a separate thread, and waitFor drains the looper between real sleeps so
 * results from background loading reach the screen.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.billing.DayItem
import app.billing.WorkoutRecord
import app.dialogs.WorkoutDayDialog
import app.progress.DayProgress
import app.util.AppUtils
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start-up screens (start count and rating prompt, welcome, mode choice, home, slide menu, Be ready), each started from the launcher. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private fun prefs() = AppUtils.getPreferences(ctx)
    /**
     * Runs only the tasks due now; later instead moves the clock forward by whole seconds for
     * delayed animations and slides.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun later(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
    private fun waitFor(cond: () -> Boolean) {
        // Up to 100 rounds with 50 ms real sleeps, about 5 s of real time. The looper is drained
        // before every check so results posted from worker threads are applied first.
        repeat(100) { idle(); if (cond()) return; Thread.sleep(50) }
        assertTrue("timed out", cond())
    }
    /**
     * The current screen is whatever fragment sits in frameContainer; it is null until the
     * activity has chosen one.
     */
    private fun screen(a: StartUpActivity) = a.supportFragmentManager.findFragmentById(R.id.frameContainer)
    private fun launch(): StartUpActivity {
        val a = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
        waitFor { screen(a) != null }
        return a
    }
    private fun click(a: StartUpActivity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())
    private fun text(a: StartUpActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun shown(a: StartUpActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    private fun next(a: StartUpActivity): Intent = shadowOf(a).nextStartedActivity
    private fun home(mode: String = "NORMAL"): StartUpActivity {
        // Marking the welcome as seen and storing a mode makes the launch skip the welcome and
        // mode choice. The wait then holds until the day list has loaded and the mode label is
        // filled.
        prefs().edit().putBoolean("welcome_fragment_showed", true).putString("workout_mode", mode).apply()
        return launch().also { a -> waitFor { a.dayItems.isNotEmpty() && text(a, R.id.workout_mode_txt).startsWith("Mode:") } }
    }
    private fun quitAsked(a: StartUpActivity): Boolean {
        // Clearing earlier dialogs means any dialog found afterwards came from this back press. A
        // showing dialog means back asked to quit; false means back was handled some other way.
        ShadowDialog.reset(); a.onBackPressed(); idle()
        return ShadowDialog.getLatestDialog()?.isShowing == true
    }

    @Before
    fun clearStore() {
        // Room rejects queries on the main thread, so the reset runs on its own thread and the
        // test joins it before going on.
        val t = Thread { DayProgress.reset() }; t.start(); t.join()
    }

    @Test
    fun freshStartShowsWelcomeAndCountsStarts() {
        val a = launch()
        assertTrue(screen(a) is WelcomeFragment)
        // The start count kept under "value" reaches 2 after this first launch.
        waitFor { prefs().getInt("value", 1) == 2 }
        assertNotNull(a.activityHelper)
        assertTrue(quitAsked(a))
    }

    @Test
    fun leavingBeforeSetupEndsDoesNotCrash() {
        StartUpActivity::class.java.getDeclaredField("tts").apply { isAccessible = true }.set(null, null) // a new process
        // No visible() step, and a pause right after resume, so leaving happens before setup has
        // finished and no screen has been chosen.
        val c = Robolectric.buildActivity(StartUpActivity::class.java).create().start().resume()
        c.pause()
        assertTrue(quitAsked(c.get()))   // no screen yet: back asks to quit
        c.stop().destroy()
    }

    @Test
    fun fifthStartAsksForRating() {
        lateinit var a: StartUpActivity
        // Each round stores a start count of 5, the count that brings up the rating dialog in
        // these tests, then launches fresh and presses one button.
        fun prompt(button: Int) {
            prefs().edit().putInt("value", 5).putBoolean("welcome_fragment_showed", true).putString("workout_mode", "BEGINNER").apply()
            ShadowDialog.reset(); a = launch()
            waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
            val d = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(ctx.getString(R.string.rating_string), d.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertTrue(d.getButton(button).performClick()); idle()
        }
        prompt(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(Intent.ACTION_CHOOSER, next(a).action)
        // The neutral button opens a share chooser and leaves the count at 5; the negative button
        // puts it back to 1; the positive button stores "status" and opens the store page.
        assertEquals(5, prefs().getInt("value", 0))
        prompt(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, prefs().getInt("value", 0))
        prompt(AlertDialog.BUTTON_POSITIVE)
        assertTrue(prefs().getBoolean("status", false))
        val rate = next(a)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.endsWith("id=" + ctx.packageName))
    }

    @Test
    fun welcomeComesInAndNextOpensProfileForm() {
        val a = launch()
        val ids = listOf(R.id.rowdy_logo_image, R.id.cardio_title_txt, R.id.description_txt, R.id.next_container)
        assertTrue(ids.none { shown(a, it) })
        // The four welcome views start hidden. After 4 s of looper time they are all visible and
        // the next container accepts clicks.
        later(4); assertTrue(ids.all { shown(a, it) } && a.findViewById<View>(ids[3]).isClickable)
        click(a, R.id.next_container)
        val form = next(a)
        assertEquals(UserDetailsFormActivity::class.java.name, form.component!!.className)
        assertTrue(a.isFinishing)
        val f = Robolectric.buildActivity(UserDetailsFormActivity::class.java, form).setup().get()
        assertEquals("Skip", f.findViewById<TextView>(R.id.skip_text).text.toString())
        f.findViewById<View>(R.id.skip_layout).performClick()
        assertTrue(prefs().getBoolean("welcome_fragment_showed", false))
        // Skip stores the welcome flag and starts StartUpActivity again. With no workout_mode
        // stored, that launch shows the mode choice.
        assertEquals(StartUpActivity::class.java.name, shadowOf(f).nextStartedActivity.component!!.className)
        assertTrue(screen(launch()) is ModeSelectionFragment)
    }

    @Test
    fun modeChoiceThenGoShowsHome() {
        prefs().edit().putBoolean("welcome_fragment_showed", true).apply()
        val a = launch()
        assertTrue(screen(a) is ModeSelectionFragment)
        // BEGINNER is the mode reported before either button is pressed.
        assertEquals("BEGINNER", AppUtils.getWorkoutMode(a))
        click(a, R.id.normal_button); assertEquals("NORMAL", AppUtils.getWorkoutMode(a))
        click(a, R.id.beginner_button); assertEquals("BEGINNER", AppUtils.getWorkoutMode(a))
        click(a, R.id.go_container)
        waitFor { screen(a) is StartUpFragment && a.dayItems.isNotEmpty() }
        waitFor { text(a, R.id.workout_mode_txt) == "Mode: BEGINNER" }
    }

    @Test
    fun homeShowsProgressAndButtons() {
        var a = home()
        assertTrue(shown(a, R.id.start_up_info_text) && shown(a, R.id.calories_needs_weight_layout))
        assertFalse(shown(a, R.id.center_values_container))
        // Two records with startOfDay 0 and one day later, 10 calories each, should show as 2 days
        // and 20 calories.
        val t = Thread { repeat(2) { d -> DayProgress.insert(WorkoutRecord().apply { startOfDay = d * 86_400_000L; calories = 10f }) } }
        t.start(); t.join()
        // With a weight stored, the layout asking for one is expected to disappear.
        AppUtils.setWeightValue(ctx, 70f)
        a = home()
        waitFor { shown(a, R.id.center_values_container) && shown(a, R.id.calories_count_txt) }
        assertFalse(shown(a, R.id.start_up_info_text) || shown(a, R.id.calories_needs_weight_layout))
        assertTrue(text(a, R.id.days_count_txt).contains("2"))
        assertTrue(text(a, R.id.calories_count_txt).contains("20"))
        assertEquals(3, a.findViewById<android.view.ViewGroup>(R.id.slide_indicator).childCount)
        click(a, R.id.profile_container)
        assertEquals(ReportActivity::class.java.name, next(a).component!!.className)
        click(a, R.id.menu_button); idle()
        assertTrue(screen(a) is SlideMenuFragment)
    }

    @Test
    fun slideshowGoesOnAfterLeavingAndComingBack() {
        prefs().edit().putBoolean("welcome_fragment_showed", true).putString("workout_mode", "NORMAL").apply()
        // The controller is kept so the same activity can be paused, stopped and brought back.
        val c = Robolectric.buildActivity(StartUpActivity::class.java).setup()
        waitFor { screen(c.get()) is StartUpFragment }
        val pager = c.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.slide_pager)
        c.pause().stop()
        Thread.sleep(4500); idle()   // the slide's 4 s delay ends while the screen is away
        c.start().resume()
        val item = pager.currentItem
        // After coming back, the pager must move past the item it showed on return, so the
        // slideshow did not stop for good.
        waitFor { pager.currentItem != item }
    }

    @Test
    fun slideMenuEntries() {
        val a = home()
        click(a, R.id.menu_button); idle()
        click(a, R.id.slide_menu_rate_us)
        assertTrue(next(a).dataString!!.endsWith("id=" + ctx.packageName))
        click(a, R.id.slide_menu_share)
        assertEquals(Intent.ACTION_CHOOSER, next(a).action)
        click(a, R.id.slide_menu_set_reminder)
        assertEquals(SetReminderActivity::class.java.name, next(a).component!!.className)
        click(a, R.id.more_apps_cardio)
        assertTrue(next(a).dataString!!.endsWith("id=com.fit.cardiac30"))
        click(a, R.id.more_apps_push_up)
        assertTrue(next(a).dataString!!.endsWith("id=" + app.ads.AdUtils.PUSH_UP_PACKAGE_NAME))
        click(a, R.id.slide_menu_privacy_policy)
        assertTrue(next(a).dataString!!.startsWith("https://"))
        click(a, R.id.slide_menu_close_button); idle()
        assertTrue(screen(a) is StartUpFragment)
    }

    @Test
    fun beReadyListsTheDayAndStartsIt() {
        val a = home("BEGINNER")
        click(a, R.id.go_button); idle()
        waitFor { text(a, R.id.exercise_list_view_title) == "Day 1" }
        // INITIAL_INDEX picks which entry of dayItems the Be ready screen lists, here titled "Day
        // 1".
        val day = a.dayItems[BeReadyFragment.INITIAL_INDEX]
        val list = a.findViewById<RecyclerView>(R.id.exercise_list_recyclerView)
        assertEquals(day.exercises.size, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(day.exercises[0].name.trim(), row.findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.timeText).text.startsWith(day.exercises[0].time))
        // The row's image loads in the background, so the test waits for a drawable instead of
        // checking at once.
        waitFor { row.findViewById<android.widget.ImageView>(R.id.animImage).drawable != null }
        row.findViewById<View>(R.id.parent_layout).performClick(); idle()
        assertTrue(ShadowDialog.getLatestDialog() is WorkoutDayDialog)
        ShadowDialog.getLatestDialog().dismiss()
        click(a, R.id.start_button); idle()
        val run = next(a)
        assertEquals(ExerciseActivity::class.java.name, run.component!!.className)
        assertSame(day, run.getSerializableExtra("bean") as DayItem)
        // Starting the day also returns the activity to the home fragment.
        assertTrue(screen(a) is StartUpFragment)
        click(a, R.id.go_button); idle()
        val ready = screen(a)!!   // its view made again, the same fragment lists the day once
        // Detaching and attaching destroys and rebuilds the fragment's view; the list must still
        // hold one row per exercise, not twice as many.
        a.supportFragmentManager.beginTransaction().detach(ready).commitNow()
        a.supportFragmentManager.beginTransaction().attach(ready).commitNow()
        assertEquals(day.exercises.size, a.findViewById<RecyclerView>(R.id.exercise_list_recyclerView).adapter!!.itemCount)
        click(a, R.id.back_button)
        waitFor { screen(a) is StartUpFragment }
        click(a, R.id.go_button); idle()
        // Back on Be ready returns home instead of asking to quit.
        assertFalse(quitAsked(a))
        assertTrue(screen(a) is StartUpFragment)
    }
}
