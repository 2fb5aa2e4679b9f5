/*
 * Drives ExerciseActivity through whole workout days under Robolectric. The test advances the main
 * looper's virtual clock while polling for screen states. It checks the starts-in countdown,
 * counted and timed exercises, rest and pause overlays, finishing, stored calories, the switch to
 * BEAST mode and the finish screen's share. Database calls go through io, which runs them on a
 * separate thread. setUp fixes preferences and empties the store before every test, so day counts
 * and calorie totals start from known values.
 */
package app.exercise

import android.app.Activity
import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageView
import app.billing.DayItem
import app.billing.Exercise
import app.billing.WorkoutRecord
import app.progress.DayProgress
import app.ui.ads.ProfileImageStore
import app.util.AppUtils
import com.garvomex.absworkout.R
import com.garvomex.pushup.fragments.MusicService
import com.garvomex.pushup.ui.BeastActivatedActivity
import com.garvomex.pushup.ui.ExerciseActivity
import com.garvomex.pushup.ui.StartUpActivity
import com.garvomex.pushup.ui.WorkoutFinishedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** The workout: exercise screen, rest and pause, finish screen and the switch to BEAST mode. */
@RunWith(RobolectricTestRunner::class)
class WorkoutFlowTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock forward by ms and runs everything that falls due, so exercise
     * and rest timers fire without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun until(cond: () -> Boolean) {
        // Polls up to 900 times, advancing 100 ms of looper time each round (90 s of virtual time
        // in all). The 2 ms real sleep gives background threads time to progress. The final
        // assertion reports "timed out" if the condition never held.
        repeat(900) { if (cond()) return; idle(100); Thread.sleep(2) }
        assertTrue("timed out", cond())
    }
    /**
     * Runs block on a new thread and joins it, so store queries stay off the main thread. The `!!`
     * means block must return a non-null value.
     */
    private fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); return r!! }
    /**
     * In these tests an empty unit gives a counted exercise and "s" a timed one; time is the count
     * or the seconds, and rest goes into restTime.
     */
    private fun ex(id: Int, unit: String, time: String, rest: Int) = Exercise().apply {
        this.id = id; name = "Ex$id"; video = "https://example.com/v$id"; metValue = 4f
        this.unit = unit; imagePath = "plank"; this.time = time; restTime = rest
    }
    /**
     * Wraps the exercises in a day named 1, passes it under the "bean" extra, and takes the
     * activity through setup so it is created, started, resumed and visible.
     */
    private fun start(vararg e: Exercise): ExerciseActivity {
        val day = DayItem().apply { name = 1; exercises.addAll(e) }
        val intent = Intent(ctx, ExerciseActivity::class.java).putExtra("bean", day)
        return Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
    }
    private fun click(a: Activity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())
    /**
     * Pops the next intent the application recorded as started, or null when none is waiting.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Before
    fun setUp() {
        // A TextToSpeech is placed in the static StartUpActivity.tts before any exercise screen
        // starts. Sound and music on, 70 kg stored in kilograms and NORMAL mode give the calorie
        // and mode assertions known inputs.
        StartUpActivity.tts = TextToSpeech(ctx, null)
        AppUtils.setSoundOn(ctx, true)
        AppUtils.setMusicOn(ctx, true)
        AppUtils.setWeightStoredInKg(ctx, true)
        AppUtils.setWeightValue(ctx, 70f)
        AppUtils.setWorkoutMode(ctx, "NORMAL")
        io { DayProgress.reset() }
    }

    @Test
    fun wholeDayRunsToFinishAndStoresCalories() {
        // A counted exercise of 3 followed by a timed one of 5 s, each with 10 s of rest.
        val a = start(ex(1, "", "3", 10), ex(2, "s", "5", 10))
        assertTrue(a.getRelaxView().visible)
        assertEquals(ctx.getString(R.string.starts_in), a.getRelaxView().topText.text.toString())
        until { a.timer is CountedExerciseTimer }          // starts-in countdown, ribbon, counted exercise
        until { a.getRelaxView().visible }                  // rest before the second exercise
        until { a.timer is TimedExerciseTimer }
        assertEquals("Ex2", a.exerciseTitle.text.toString())
        until { a.isFinishing }
        val started = next()
        assertEquals(WorkoutFinishedActivity::class.java.name, started.component!!.className)
        val expected = 0.8983f   // MET 4 × 3.5 × 70 kg / 200 = 4.9 kcal/min; × (6 s counted + 5 s timed) / 60 s
        assertEquals(expected, a.totalCalories, 0.001f)
        // The same calorie value must appear in the activity, in the store, and in the extra
        // handed to the finish screen.
        assertEquals(expected, io { DayProgress.totalCalories() }, 0.001f)
        assertEquals(1, io { DayProgress.finishedDays() })
        assertEquals(expected, started.getFloatExtra("TODAY_TOTAL_CALORIES", 0f), 0.001f)
        // One finished day leaves the mode unchanged; the switch to BEAST comes only on the
        // thirtieth day.
        assertEquals("NORMAL", AppUtils.getWorkoutMode(ctx))
    }

    @Test
    fun restAddsTimeAndSkips() {
        val a = start(ex(1, "s", "2", 0), ex(2, "s", "4", 20))
        // Waits for the rest shown once currentExercise has moved to the second exercise and its
        // timer is counting.
        until { a.getRelaxView().visible && a.currentExercise == 1 && a.timer?.remainingMillis ?: 0 > 0 }
        val left = a.timer!!.remainingMillis
        click(a, R.id.add_15_sec_button)
        // The expected time is exactly 16000 ms more than the reading taken just before the click,
        // and no looper time passes in between.
        assertEquals(left + 16000, a.timer!!.remainingMillis)
        click(a, R.id.skip_button)
        until { !a.getRelaxView().visible && a.timer is TimedExerciseTimer }
        assertEquals("Ex2", a.exerciseTitle.text.toString())
    }

    @Test
    fun pauseOverlayButtons() {
        val a = start(ex(1, "s", "30", 0), ex(2, "s", "30", 0))
        // On a 30 s exercise, "00:28" means two seconds have run.
        until { a.timer is TimedExerciseTimer && a.exerciseTimer.text.toString() == "00:28" }
        val overlay = a.getPauseView()
        click(a, R.id.exercise_activity_pause_button)
        assertTrue(overlay.visible)
        // Five seconds of looper time while paused must leave the displayed time unchanged.
        idle(5000)
        assertEquals("00:28", a.exerciseTimer.text.toString())   // paused
        click(a, R.id.exercise_sound)
        assertFalse(AppUtils.isSoundOn(ctx))
        assertEquals(R.drawable.ic_speaker_off, shadowOf(a.findViewById<ImageView>(R.id.exercise_sound).drawable).createdFromResId)
        click(a, R.id.exercise_music)
        assertFalse(AppUtils.isMusicOn(ctx))
        click(a, R.id.exercise_video)
        assertEquals(Uri.parse("https://example.com/v1"), next().data)
        click(a, R.id.resume_exercise)
        until { !overlay.visible }
        idle(2100)
        // The comparison works as plain strings because both sides are zero-padded mm:ss.
        assertTrue(a.exerciseTimer.text.toString() < "00:28")   // running again
        // The overlay is reopened directly rather than through the pause button.
        overlay.show()
        click(a, R.id.forward_exercise)                           // next exercise
        until { a.currentExercise == 1 && !overlay.visible && a.timer is TimedExerciseTimer }
        overlay.show()
        click(a, R.id.home_button)                                // stop dialog, Yes leaves
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(10)
        assertTrue(a.isFinishing)

        // Gives every media source a 60000 ms duration and no preparation delay, so MusicService's
        // player can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        AppUtils.setMusicOn(ctx, true)
        // Music is switched back on first because the pause overlay turned it off earlier in this
        // test.
        music.onStartCommand(null, 0, 1)
        assertTrue(music.mediaPlayer.isLooping && music.mediaPlayer.isPlaying)
        assertEquals(Service.START_STICKY, music.onStartCommand(null, 0, 4))   // a valid mode on every start
    }

    @Test
    fun pauseAndStopBeforeTheFirstFramesLoad() {
        val day = DayItem().apply { name = 1; exercises.add(ex(1, "s", "30", 0)) }
        // Only create() runs, with no start or resume, so the pause and back press happen before
        // the first frames load.
        val a = Robolectric.buildActivity(ExerciseActivity::class.java, Intent(ctx, ExerciseActivity::class.java).putExtra("bean", day)).create().get()
        click(a, R.id.pause_button)                                // the rest screen's pause
        assertTrue(a.getPauseView().visible)
        a.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(10)
        assertTrue(a.isFinishing)
    }

    @Test
    fun thirtiethDaySwitchesToBeast() {
        // Twenty-nine earlier days, each with its own startOfDay one day apart, make the day
        // finished here the thirtieth.
        io { for (d in 1..29) DayProgress.insert(WorkoutRecord().apply { startOfDay = d * 86_400_000L; calories = 1f }) }
        val a = start(ex(1, "s", "1", 0))
        until { a.isFinishing }
        assertEquals("BEAST", AppUtils.getWorkoutMode(ctx))
        assertEquals(1333, shadowOf(a).resultCode)
        val started = next()
        assertEquals(BeastActivatedActivity::class.java.name, started.component!!.className)
        val beast = Robolectric.buildActivity(BeastActivatedActivity::class.java, started).setup().get()
        until { beast.animationView.visibility == View.GONE }      // played, then hidden
        click(beast, R.id.done_button)
        assertTrue(beast.isFinishing)
    }

    @Test
    fun finishScreenSharesScreenshot() {
        // Built without an intent, so the screen runs with no TODAY_TOTAL_CALORIES extra.
        val f = Robolectric.buildActivity(WorkoutFinishedActivity::class.java).setup().get()
        until { f.animationView.visibility == View.GONE }
        click(f, R.id.share_button)
        var sent: Intent? = null
        // Keeps popping started intents until one appears; the assignment inside the lambda keeps
        // the one found.
        until { sent = next(); sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        val uri = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The shared image is a content URI under the package-named authority, and the screenshot
        // file it points at must be non-empty.
        assertEquals("com.garvomex.absworkout", uri.authority)
        assertTrue(File(ProfileImageStore.directory, "shared_image.jpg").length() > 0)
        click(f, R.id.done_button)
        assertTrue(f.isFinishing)
    }
}
