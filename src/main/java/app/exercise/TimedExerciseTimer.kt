/*
 * Each tick writes the time left as clock text and, in the last five seconds, passes the count to
 * the activity's speak. onFinish runs in the activity's lifecycle scope, so it is cancelled when
 * the activity is destroyed and advanceExercise does not run after that. The calorie work and the
 * insert run on the IO dispatcher.
 */
package app.exercise

import app.util.AppUtils
import androidx.lifecycle.lifecycleScope
import app.billing.WorkoutRecord
import com.garvomex.pushup.ui.ExerciseActivity
import app.common.CountdownTimer
import app.common.DebugFlags
import app.common.Logger
import app.format.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.progress.DayProgress

/**
 * Counts down a timed exercise, speaking the last seconds aloud, then records the calories and
 * moves to the next exercise.
 */
class TimedExerciseTimer(
    private val activity: ExerciseActivity,
    private val seconds: Int,
) : CountdownTimer() {

    override fun onFinish() {
        activity.lifecycleScope.launch(
            Dispatchers.Main
        ) {
            // advanceExercise waits until the calorie record is inserted, and then runs back on
            // the main thread.
            withContext(Dispatchers.IO) {
                // Uses the planned seconds fixed at construction, so a paused or lengthened
                // countdown still counts the planned length.
                val calculateCalories =
                    AppUtils.exerciseCalories(
                        activity,
                        activity.getExerciseItem().metValue,
                        activity.weight,
                        seconds
                    )
                // The running total grows by this exercise's share before the record is built.
                activity.totalCalories += calculateCalories
                // Records that share this value count as a single day in finishedDays, which
                // counts distinct days.
                val startOfDay = AppUtils.startOfToday(activity)
                val record = WorkoutRecord().apply {
                    this.startOfDay = startOfDay
                    timestamp = AppUtils.now(activity)
                    exerciseId = activity.getExerciseItem().id
                    exerciseName = activity.getExerciseItem().name
                    calories = calculateCalories
                }
                DayProgress.insert(record)
                if (DebugFlags.enabled) Logger.log("@@@@@@ ", "data inserted", "TAG")
                if (DebugFlags.enabled) Logger.log("@@@@@@ ", "calories : $calculateCalories", "TAG")
            }
            ExerciseActivity.advanceExercise(activity)

        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The clock text rounds up: 29,001 ms reads 00:30, and 1 ms reads 00:01.
        activity.exerciseTimer.text = TimeFormatter.formatMillis(millisUntilFinished)
        // Rounded up so the last second reads 1 rather than 0
        val secondsRemaining =
            (millisUntilFinished / 1000).toInt() + 1
        // Example: 4,500 ms left gives 4 + 1 = 5, the first number spoken, and 200 ms gives 1.
        // Exactly 5,000 ms gives 6, which is not spoken.
        if (secondsRemaining <= 5) activity.speak(
            secondsRemaining.toString()
        )
    }
}
