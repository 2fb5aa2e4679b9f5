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
 * Same finish path as the main timer, with intervalCount passed for calories. Ticks show a
 * repetition count instead of time, and nothing is spoken.
 */
class ModifiedExerciseTimer(
    private val activity: ExerciseActivity
    , private val intervalCount: Int) :
    CountdownTimer() {
    override fun onFinish() {
        activity.lifecycleScope.launch(
            Dispatchers.Main
        ) {
            withContext(Dispatchers.IO) {
                val calculateCalories =
                    AppUtils.exerciseCalories(
                        activity,
                        activity.getExerciseItem().metValue,
                        activity.weight,
                        intervalCount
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
            ExerciseActivity.advanceExercise(activity)
        }
    }

    /**
     * ANIMATION_DELAY must be nonzero, since it divides the remaining seconds.
     */
    override fun onTick(millisUntilFinished: Long) {
        val secondsRemaining =
            (millisUntilFinished / 1000).toInt() + 1
        // The count only changes once per full animation cycle
        if (secondsRemaining % activity.ANIMATION_DELAY == 0) activity.exerciseTimer.text =
            TimeFormatter.formatCount(secondsRemaining / activity.ANIMATION_DELAY)

    }
}
