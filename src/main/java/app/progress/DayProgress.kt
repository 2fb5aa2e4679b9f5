/*
 * A singleton facade that hands each call to the WorkoutDao of one lazily built database, so every
 * caller shares one database instance.
 */
package app.progress

import androidx.room.Room
import app.billing.WorkoutRecord
import com.garvomex.pushup.helper.AppDatabase
import com.garvomex.pushup.ui.MyApp

/**
 * The workout store over the Room database, which is built once, on first use. Room refuses
 * queries on the main thread, so callers call these from a background dispatcher.
 */
object DayProgress {
    /**
     * by lazy is synchronized by default, so concurrent first calls from background threads still
     * build just one database.
     */
    private val database: AppDatabase by lazy {
        Room.databaseBuilder(MyApp.companion.getAppContext(), AppDatabase::class.java, "workout_database").build()
    }

    fun insert(record: WorkoutRecord) = database.getWorkoutDao().insert(record)

    /** The number of distinct days with a finished exercise. */
    fun finishedDays(): Int = database.getWorkoutDao().finishedDays()

    /** The sum of burned calories of all records. */
    fun totalCalories(): Float = database.getWorkoutDao().totalCalories()

    /** Erases all records. */
    fun reset() = database.getWorkoutDao().deleteAll()
}
