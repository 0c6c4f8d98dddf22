/*
 * Room generates the queries for the parked_vehicle table: getAll returns a LiveData list that
 * Room queries again and emits again after the table changes, insert overwrites a row with the
 * same objectId, and delete removes a row by its primary key.
 */
package com.taltator.flitrack.vts.roomdatabase.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.taltator.flitrack.vts.roomdatabase.entity.VehicleEntity;

import java.util.List;

@Dao
public interface ParkedVehicleDao {
    @Query("SELECT * FROM parked_vehicle")
    LiveData<List<VehicleEntity>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VehicleEntity vehicle);

    @Delete
    void delete(VehicleEntity vehicle);
}
