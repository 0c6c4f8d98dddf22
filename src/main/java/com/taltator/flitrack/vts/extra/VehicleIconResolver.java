/*
 * Maps a status string to a drawable id by case-insensitive comparison; null and unknown statuses
 * fall through to the inactive icon.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;

import com.taltator.zivotrack.vts.R;

/**
 * Picks the vehicle icon for a status: running green, idle amber, stop red, anything else the grey
 * inactive icon. The vehicle type does not change the icon.
 */
public class VehicleIconResolver {

    public VehicleIconResolver(Context context) {
    }

    public int getIconRes(String vehicleType, String status) {
        // "running", "Running" and "RUNNING" all give vehicle_running.
        if ("RUNNING".equalsIgnoreCase(status)) {
            return R.drawable.vehicle_running;
        } else if ("IDLE".equalsIgnoreCase(status)) {
            return R.drawable.vehicle_idle;
        } else if ("STOP".equalsIgnoreCase(status)) {
            return R.drawable.vehicle_stop;
        }
        return R.drawable.vehicle_inactive;
    }
}
