package app.exercise

import androidx.lifecycle.c0_2
import androidx.lifecycle.lifecycleScope
import app.billing.WorkoutRecord
import com.garvomex.pushup.ui.ExerciseActivity
import e3.CountdownTimer
import e3.DebugFlags
import e3.Logger
import f3.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import s1.DayProgress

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
                    c0_2.f(
                        activity,
                        activity.exercisesList.met,
                        activity.weight,
                        intervalCount
                    )
                activity.caloriesBurned += calculateCalories
                val startOfDay = c0_2.t(activity)
                val record = WorkoutRecord().apply {
                    this.startOfDay = startOfDay
                    timestamp = c0_2.s(activity)
                    exerciseId = activity.exercisesList.id
                    exerciseName = activity.exercisesList.name
                    calories = calculateCalories
                }
                DayProgress.insert(record)
                if (DebugFlags.isDebug) Logger.log("@@@@@@ ", "data inserted", "TAG")
            }
            activity.advanceExercise()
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
