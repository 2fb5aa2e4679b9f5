/*
 * Exercises DayProgress, the workout store over Room. finishedDays counts distinct days,
 * totalCalories sums calories, and reset empties both. A second test shows that a database written
 * through AppDatabase opens again after Room's identity table is dropped, and that a workout table
 * of another shape is rejected. Both tests run their store calls under Dispatchers.IO inside
 * runBlocking.
 */
package app.progress

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.billing.WorkoutRecord
import com.garvomex.pushup.helper.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The workout store over Room: days, calories, reset, and a written database opening again. */
@RunWith(RobolectricTestRunner::class)
class WorkoutStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A fixed epoch time in milliseconds; day2 is exactly one day later, so records fall on two
     * different startOfDay values.
     */
    private val day1 = 1_700_000_000_000L
    private val day2 = day1 + 86_400_000L

    private fun record(day: Long, id: Int, burned: Float) = WorkoutRecord().apply {
        startOfDay = day
        // The timestamp is offset by id minutes so two records on the same day still differ.
        timestamp = day + id * 60_000L
        exerciseId = id
        exerciseName = "Exercise $id"
        calories = burned
    }

    // Room refuses queries on the main thread, which is the test's thread, so the store is used
    // from IO as the app's callers do.
    @Test
    fun twoDaysOfRecordsThenReset() = runBlocking(Dispatchers.IO) {
        // The store is built once per test JVM, so other test classes may have left records.
        DayProgress.reset()
        DayProgress.insert(record(day1, 1, 2.5f))
        DayProgress.insert(record(day1, 2, 3f))
        DayProgress.insert(record(day2, 1, 1.5f))
        // Three records on two startOfDay values count as 2 days, not 3; the calories sum to 2.5 +
        // 3 + 1.5 = 7.
        assertEquals(2, DayProgress.finishedDays())
        assertEquals(7f, DayProgress.totalCalories(), 0.001f)

        DayProgress.reset()
        assertEquals(0, DayProgress.finishedDays())
        assertEquals(0f, DayProgress.totalCalories(), 0f)
    }

    @Test
    fun writtenDatabaseOpensAgainAndPassesValidation() = runBlocking(Dispatchers.IO) {
        val first = Room.databaseBuilder(context, AppDatabase::class.java, "reopen.db").build()
        first.getWorkoutDao().insert(record(day1, 3, 4f))
        // Without Room's identity row the next open checks the found schema with onValidateSchema.
        first.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        first.close()

        // A second builder on the same file name stands for a later launch that finds the data
        // already on disk.
        val second = Room.databaseBuilder(context, AppDatabase::class.java, "reopen.db").build()
        assertEquals(1, second.getWorkoutDao().finishedDays())
        assertEquals(4f, second.getWorkoutDao().totalCalories(), 0.001f)
        second.close()

        // The same check rejects a `workout` table of another shape.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("other.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE workout (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, day INTEGER NOT NULL)")
            // With the version set to 1, Room opens this as an existing database at its own
            // version and moves to schema validation instead of migration.
            version = 1
            close()
        }
        val other = Room.databaseBuilder(context, AppDatabase::class.java, "other.db").build()
        try {
            other.getWorkoutDao().finishedDays()
            fail("a workout table without the other columns passed validation")
        } catch (e: IllegalStateException) {
            // The message names the table and its entity class, showing the failure came from
            // schema validation.
            assertTrue(e.message!!, e.message!!.contains("workout(app.billing.WorkoutRecord)"))
        } finally {
            other.close()
        }
    }
}
