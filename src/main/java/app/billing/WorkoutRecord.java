/*
 * A Room entity for one finished exercise. The Java field names differ from the stored column
 * names, and ColumnInfo maps between them.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One finished exercise, a row of the `workout` table.
 */
@Entity(tableName = "workout")
public class WorkoutRecord {
   /**
    * With autoGenerate, a uid of 0 means not yet assigned, and a fresh record is inserted with the
    * next id.
    */
   @PrimaryKey(autoGenerate = true)
   public int uid;
   /** Start of the day the exercise was done, in ms. */
   @ColumnInfo(name = "day")
   public long startOfDay;
   /** When the exercise was finished, in ms. */
   @ColumnInfo(name = "time")
   public long timestamp;
   @ColumnInfo(name = "workout_id")
   public int exerciseId;
   @NonNull
   @ColumnInfo(name = "workout_name")
   public String exerciseName = "";
   @ColumnInfo(name = "burned_calories")
   public float calories;
}
