/*
 * Implements the workout queries against a RoomDatabase. The insertion adapter and the shared
 * delete statement are built once in the constructor and reused on every call. Each call first
 * checks it is not inside a suspending transaction. Writes run inside a transaction, and reads
 * take one row from a cursor. Cursors, queries and statements are released in finally blocks, so
 * an exception leaks none of them.
 */
package app.billing;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * WorkoutDao written in the form of Room's generated code.
 */
public final class WorkoutDaoImpl implements WorkoutDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<WorkoutRecord> __insertionAdapterOfWorkoutRecord;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public WorkoutDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // The adapter compiles its INSERT once and binds each record into it. OR ABORT makes a uid
      // that is already in the table fail with a constraint error; insert then skips
      // setTransactionSuccessful, so the transaction rolls back.
      this.__insertionAdapterOfWorkoutRecord = new EntityInsertionAdapter<WorkoutRecord>(__db) {
         @Override
         protected String createQuery() {
            // A uid of 0 becomes null, so SQLite assigns the next one.
            return "INSERT OR ABORT INTO `workout` (`uid`,`day`,`time`,`workout_id`,`workout_name`,`burned_calories`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, WorkoutRecord entity) {
            // Bind positions follow the column list of createQuery: uid, day, time, workout_id,
            // workout_name, burned_calories.
            statement.bindLong(1, entity.uid);
            statement.bindLong(2, entity.startOfDay);
            statement.bindLong(3, entity.timestamp);
            statement.bindLong(4, entity.exerciseId);
            // exerciseName is NonNull on the entity, so it goes through bindString with no null
            // branch.
            statement.bindString(5, entity.exerciseName);
            statement.bindDouble(6, entity.calories);
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         protected String createQuery() {
            return "DELETE FROM workout";
         }
      };
   }

   @Override
   public void insert(WorkoutRecord record) {
      __db.assertNotSuspendingTransaction();
      // Without setTransactionSuccessful, endTransaction rolls back. That is exactly what happens
      // when the adapter throws, so a record is either stored whole or not at all.
      __db.beginTransaction();
      try {
         __insertionAdapterOfWorkoutRecord.insert(record);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public float totalCalories() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(burned_calories) FROM workout", 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // SUM over no rows is null, which reads as 0.
         return _cursor.moveToFirst() ? _cursor.getFloat(0) : 0f;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public int finishedDays() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT day) FROM workout", 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // COUNT always returns one row, 0 on an empty table; the moveToFirst check only guards an
         // empty cursor.
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void deleteAll() {
      __db.assertNotSuspendingTransaction();
      // The statement is acquired outside the transaction and released in the outer finally, so it
      // goes back to its holder even when the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
         __db.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }
}
