/*
 * Runs the repetition countdown of one exercise. Each tick may update the count of repetitions
 * left. The finish computes and stores the calories on the IO dispatcher, then moves the activity
 * on to the next exercise on the main thread. All of this runs in the activity's lifecycle scope.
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
 * Same finish path as the timed exercise's timer, with the length in seconds passed for calories. Ticks show a
 * repetition count instead of time, and nothing is spoken.
 */
class CountedExerciseTimer(
    private val activity: ExerciseActivity
    , private val seconds: Int) :
    CountdownTimer() {
    override fun onFinish() {
        activity.lifecycleScope.launch(
            Dispatchers.Main
        ) {
            withContext(Dispatchers.IO) {
                // Calories use the exercise's metValue, the weight and the planned seconds fixed
                // at construction. Pausing, or adding to remainingMillis, does not change the
                // figure.
                val calculateCalories =
                    AppUtils.exerciseCalories(
                        activity,
                        activity.getExerciseItem().metValue,
                        activity.weight,
                        seconds
                    )
                activity.totalCalories += calculateCalories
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
            }
            // Runs only after withContext returns, so the record is stored before the next
            // exercise begins.
            ExerciseActivity.advanceExercise(activity)
        }
    }

    /**
     * SECONDS_PER_REPETITION must be nonzero, since it divides the remaining seconds.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Rounded up: 5,400 ms gives 5 + 1 = 6, which with SECONDS_PER_REPETITION of 2 shows 3.
        // Then 4,400 ms gives 5 and leaves the text unchanged.
        val secondsRemaining =
            (millisUntilFinished / 1000).toInt() + 1
        // The count only changes once per full animation cycle
        if (secondsRemaining % activity.SECONDS_PER_REPETITION == 0) activity.exerciseTimer.text =
            TimeFormatter.formatCount(secondsRemaining / activity.SECONDS_PER_REPETITION)

    }
}
