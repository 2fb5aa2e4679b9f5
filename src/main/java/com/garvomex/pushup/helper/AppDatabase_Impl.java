package com.garvomex.pushup.helper;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.billing.WorkoutDao;
import app.billing.WorkoutDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * volatile so that the unlocked first read in getWorkoutDao sees a fully built DAO published by
    * another thread.
    */
   public volatile WorkoutDaoImpl _workoutDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // No shadow tables or view tables, so the tracker below watches only the `workout` table.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "workout");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // 1 is the schema version. The two equal strings passed after the delegate are the identity
      // hash and the legacy hash, which RoomOpenHelper compares with the ones stored in the
      // database file.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Every column is NOT NULL, and uid is an autoincrement primary key, so inserted rows
            // get fresh ids.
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
            // Stores the opened database in RoomDatabase's field before starting invalidation
            // tracking on it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         // Compares the expected `workout` table schema with the one found in the database.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
            // The arguments are name, type, not-null, primary key position (1 for uid, 0 for the
            // other columns), default value, and origin. The origin 1 marks a column described by
            // the entity; 2, used below, marks one read from the database.
            columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
            columns.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
            columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            columns.put("workout_id", new TableInfo.Column("workout_id", "INTEGER", true, 0, null, 1));
            columns.put("workout_name", new TableInfo.Column("workout_name", "TEXT", true, 0, null, 1));
            columns.put("burned_calories", new TableInfo.Column("burned_calories", "REAL", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("workout", columns, foreignKeys, indices);
            FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;

            Cursor columnCursor = database.query("PRAGMA table_info(`workout`)");
            HashMap<String, TableInfo.Column> foundColumns = new HashMap<>();
            try {
               // If the table is missing, no columns are collected. The empty found set then
               // differs from the six expected columns, and validation fails.
               if (columnCursor.getColumnCount() > 0) {
                  int nameIndex = columnCursor.getColumnIndex("name");
                  int typeIndex = columnCursor.getColumnIndex("type");
                  int notNullIndex = columnCursor.getColumnIndex("notnull");
                  int pkIndex = columnCursor.getColumnIndex("pk");
                  int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                  while (columnCursor.moveToNext()) {
                     String name = columnCursor.getString(nameIndex);
                     String type = columnCursor.getString(typeIndex);
                     boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                     // pk is the column's 1-based place in the primary key, or 0 when it is not
                     // part of it. This matches the 1 expected for uid.
                     int primaryKeyPosition = columnCursor.getInt(pkIndex);
                     String defaultValue = columnCursor.getString(defaultValueIndex);
                     foundColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                  }
               }
            } finally {
               columnCursor.close();
            }

            HashSet<TableInfo.ForeignKey> foundForeignKeys = new HashSet<>();
            Cursor foreignKeyCursor = database.query("PRAGMA foreign_key_list(`workout`)");
            try {
               int idIndex = foreignKeyCursor.getColumnIndex("id");
               int seqIndex = foreignKeyCursor.getColumnIndex("seq");
               int tableIndex = foreignKeyCursor.getColumnIndex("table");
               int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
               int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
               // Reading the mappings moves the cursor to its end. The loop below therefore
               // repositions with moveToPosition instead of moveToNext.
               List<ForeignKeyWithSequence> mappings = readForeignKeyFieldMappings(foreignKeyCursor);
               int count = foreignKeyCursor.getCount();
               for (int position = 0; position < count; position++) {
                  foreignKeyCursor.moveToPosition(position);
                  // Only the seq 0 row of each key builds a ForeignKey, and its column pairs come
                  // from the sorted mappings with that id. For example, key 0 with rows at seq 0
                  // and 1 gives one ForeignKey with two columns, in seq order.
                  if (foreignKeyCursor.getInt(seqIndex) == 0) {
                     int id = foreignKeyCursor.getInt(idIndex);
                     ArrayList<String> columnNames = new ArrayList<>();
                     ArrayList<String> referenceColumnNames = new ArrayList<>();
                     for (ForeignKeyWithSequence mapping : mappings) {
                        if (mapping.mId == id) {
                           columnNames.add(mapping.mFrom);
                           referenceColumnNames.add(mapping.mTo);
                        }
                     }
                     foundForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                           foreignKeyCursor.getString(onUpdateIndex), columnNames, referenceColumnNames));
                  }
               }
            } finally {
               foreignKeyCursor.close();
            }

            // The found indices stay null when they can't be read completely.
            Cursor indexCursor = database.query("PRAGMA index_list(`workout`)");
            HashSet<TableInfo.Index> foundIndices;
            try {
               int nameIndex = indexCursor.getColumnIndex("name");
               int originIndex = indexCursor.getColumnIndex("origin");
               int uniqueIndex = indexCursor.getColumnIndex("unique");
               // If any of the three expected columns is absent, the index set is left null.
               if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                  foundIndices = new HashSet<>();
                  while (indexCursor.moveToNext()) {
                     // Origin "c" marks an index made by CREATE INDEX. Indexes that SQLite makes
                     // for PRIMARY KEY ("pk") or UNIQUE ("u") constraints are skipped, since the
                     // expected schema lists none.
                     if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                     }
                     TableInfo.Index index = readIndex(database, indexCursor.getString(nameIndex),
                           indexCursor.getInt(uniqueIndex) == 1);
                     if (index == null) {
                        // One unreadable index makes the whole set null instead of partial. Room's
                        // TableInfo comparison then leaves indices out.
                        foundIndices = null;
                        break;
                     }
                     foundIndices.add(index);
                  }
               } else {
                  foundIndices = null;
               }
            } finally {
               indexCursor.close();
            }

            TableInfo found = new TableInfo("workout", foundColumns, foundForeignKeys, foundIndices);
            // On a mismatch, the message shows both descriptions and names the entity as
            // app.billing.WorkoutRecord. Room turns a failed result into an error when it opens
            // the database.
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(false,
                     "workout(app.billing.WorkoutRecord).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "84d06afb4fc774f2e991c879afccbdf8", "84d06afb4fc774f2e991c879afccbdf8");
      Context context = configuration.context;
      String name = configuration.name;
      // The framework helper needs a context. The name may be null, which gives an in-memory
      // database.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // false, false: the file stays in the normal databases directory and is not deleted when it
      // can't be opened; a null name gives an in-memory database.
      return new FrameworkSQLiteOpenHelper(context, name, openHelper, false, false);
   }

   @Override
   public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto migrations are declared, so an empty list is returned.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
      // The DAO is listed with an empty list because it needs no type converters.
      converters.put(WorkoutDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final void clearAllTables() {
      getWorkoutDao().deleteAll();
   }

   @Override
   public final WorkoutDao getWorkoutDao() {
      // The first check avoids taking the lock once the DAO exists. The second check, under the
      // lock, ensures that two racing threads still create only one WorkoutDaoImpl.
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

   /** One row of PRAGMA foreign_key_list: the key's id, its column's position and the column pair. */
   static final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
      final int mId;
      final int mSequence;
      final String mFrom;
      final String mTo;

      ForeignKeyWithSequence(int id, int sequence, String from, String to) {
         mId = id;
         mSequence = sequence;
         mFrom = from;
         mTo = to;
      }

      @Override
      public int compareTo(ForeignKeyWithSequence other) {
         // Orders by key id, then by column position. For example, (id 0, seq 1) sorts after (0,
         // 0) and before (1, 0).
         return mId != other.mId ? mId - other.mId : mSequence - other.mSequence;
      }
   }

   /**
    * Reads every remaining row from the current cursor position, which leaves the cursor at its
    * end. Column indexes are looked up again for each row. The sort groups each key's columns in
    * seq order.
    */
   static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
      ArrayList<ForeignKeyWithSequence> result = new ArrayList<>();
      while (cursor.moveToNext()) {
         result.add(new ForeignKeyWithSequence(cursor.getInt(cursor.getColumnIndex("id")), cursor.getInt(cursor.getColumnIndex("seq")),
               cursor.getString(cursor.getColumnIndex("from")), cursor.getString(cursor.getColumnIndex("to"))));
      }
      Collections.sort(result);
      return result;
   }

   /** The columns of one index in key order, or null when PRAGMA index_xinfo can't be read. */
   static TableInfo.Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
      Cursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)");
      try {
         int seqnoIndex = cursor.getColumnIndex("seqno");
         int cidIndex = cursor.getColumnIndex("cid");
         int nameIndex = cursor.getColumnIndex("name");
         int descIndex = cursor.getColumnIndex("desc");
         if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
            return null;
         }
         java.util.TreeMap<Integer, String> columns = new java.util.TreeMap<>();
         java.util.TreeMap<Integer, String> orders = new java.util.TreeMap<>();
         while (cursor.moveToNext()) {
            // A cid below zero is the rowid (-1) or an expression (-2), not a named table column,
            // so those entries are skipped.
            if (cursor.getInt(cidIndex) < 0) {
               continue;
            }
            // Both TreeMaps are keyed by seqno, so columns and their sort orders come out in index
            // order whatever the row order is.
            columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
            orders.put(cursor.getInt(seqnoIndex), cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
         }
         // For example, an index on (day, time DESC) gives the columns [day, time] and the orders
         // [ASC, DESC].
         return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
      } finally {
         // Runs on every path, including the early null return.
         cursor.close();
      }
   }
}
