package com.garvomex.pushup.helper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.billing.WorkoutDao;
import app.billing.WorkoutDaoImpl;

/**
 * Room implementation of the database, which holds the single `workout` table.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile, so the unlocked check in getWorkoutDao sees a fully built DAO.
    */
   public volatile WorkoutDaoImpl _workoutDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // No shadow or view tables, so only changes to `workout` are tracked.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "workout");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `workout` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `time` INTEGER NOT NULL, `workout_id` INTEGER NOT NULL, `workout_name` TEXT NOT NULL, `burned_calories` REAL NOT NULL)");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `workout`");
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            // No RoomDatabase.Callback is registered.
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         // Compares the expected `workout` table schema with the one found in the database.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // All six columns are not null; `uid` alone is the primary key, at position 1.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
            columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
            columns.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
            columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            columns.put("workout_id", new TableInfo.Column("workout_id", "INTEGER", true, 0, null, 1));
            columns.put("workout_name", new TableInfo.Column("workout_name", "TEXT", true, 0, null, 1));
            columns.put("burned_calories", new TableInfo.Column("burned_calories", "REAL", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("workout", columns, foreignKeys, indices);
            // With null found indices, Room's TableInfo comparison skips indices instead of
            // failing.
            TableInfo found = TableInfo.read(db, "workout");
            if (!expected.equals(found)) {
               // Both schemas go into the message so a mismatch shows exactly what differs.
               return new RoomOpenHelper.ValidationResult(false,
                     "workout(app.billing.WorkoutRecord).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "84d06afb4fc774f2e991c879afccbdf8", "84d06afb4fc774f2e991c879afccbdf8");
      Context context = configuration.context;
      String name = configuration.name;
      // Checked before the helper is built, since it can't work without a context.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // false, false: the file stays in the normal databases directory and is not deleted when it
      // can't be opened; a null name gives an in-memory database.
      return new FrameworkSQLiteOpenHelper(context, name, openHelper, false, false);
   }

   @Override
   public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
      // The DAO needs no type converters.
      converters.put(WorkoutDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final void clearAllTables() {
      getWorkoutDao().deleteAll();
   }

   @Override
   public final WorkoutDao getWorkoutDao() {
      // Double-checked locking: one DAO per database, created on first use.
      if (this._workoutDao != null) {
         return this._workoutDao;
      }
      synchronized (this) {
         if (this._workoutDao == null) {
            this._workoutDao = new WorkoutDaoImpl(this);
         }
         return this._workoutDao;
      }
   }
}
