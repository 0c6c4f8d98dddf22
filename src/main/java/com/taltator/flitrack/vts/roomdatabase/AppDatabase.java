/*
 * Builds the Room database file "vts.db" holding the VehicleEntity table and hands out one
 * instance per application context through a synchronized getter; callers reach the rows through
 * parkedVehicleDao.
 */
package com.taltator.flitrack.vts.roomdatabase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.taltator.flitrack.vts.roomdatabase.dao.ParkedVehicleDao;
import com.taltator.flitrack.vts.roomdatabase.entity.VehicleEntity;

/**
 * The device's own database: the vehicles parked on it. Created once and handed out.
 */
@Database(entities = {VehicleEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static Context instanceContext;

    public abstract ParkedVehicleDao parkedVehicleDao();

    public static synchronized AppDatabase getInstance(Context context) {
        // The comparison uses application contexts rather than the passed context, so every
        // activity of one app shares the instance; a different application context builds a new
        // instance on the same file name.
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instanceContext = context.getApplicationContext();
            instance = Room.databaseBuilder(instanceContext, AppDatabase.class, "vts.db").build();
        }
        return instance;
    }
}
