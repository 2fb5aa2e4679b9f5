/*
 * Declares the Room operations on the workout table: add one record, sum the calories, count the
 * days, and empty the table.
 */
package app.billing;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * Access to the `workout` table; WorkoutDaoImpl implements it.
 */
@Dao
public interface WorkoutDao {
   @Insert
   void insert(WorkoutRecord record);

   @Query("SELECT SUM(burned_calories) FROM workout")
   float totalCalories();

   /** The number of distinct days with at least one record. */
   @Query("SELECT COUNT(DISTINCT day) FROM workout")
   int finishedDays();

   @Query("DELETE FROM workout")
   void deleteAll();
}
