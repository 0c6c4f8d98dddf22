/*
 * One parked_vehicle row keyed by objectId; the class has no setters, so Room fills rows through
 * the four-argument constructor, whose parameter names match the fields.
 */
package com.taltator.flitrack.vts.roomdatabase.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A vehicle parked on this device, with where it was parked.
 */
@Entity(tableName = "parked_vehicle")
public class VehicleEntity {
    @PrimaryKey
    private int objectId;
    private double latitude;
    private double longitude;
    private String imeiNo;

    public VehicleEntity(int objectId, double latitude, double longitude, String imeiNo) {
        this.objectId = objectId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imeiNo = imeiNo;
    }

    public int getObjectId() {
        return objectId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getImeiNo() {
        return imeiNo;
    }
}
