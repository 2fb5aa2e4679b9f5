/*
 * A Room database with one workout DAO; AppDatabase_Impl supplies the concrete implementation.
 */
package com.garvomex.pushup.helper;

import androidx.room.RoomDatabase;

import app.billing.WorkoutDao;

public abstract class AppDatabase extends RoomDatabase {
   public abstract WorkoutDao getWorkoutDao();
}
