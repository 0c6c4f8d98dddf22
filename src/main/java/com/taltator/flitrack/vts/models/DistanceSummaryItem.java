/*
 * Holds one vehicle's distance row as Gson fills it from the getDistanceSummary reply.
 * getDistanceInDouble turns the text distance into a number.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

/**
 * Distance travelled by one vehicle, read by Gson. The distance is the server's string, e.g.
 * "12.5", with its unit apart.
 */
public class DistanceSummaryItem {
    @SerializedName("vehicle_no")
    private String vehicleNo;

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("distance")
    private String distance;

    @SerializedName("distance_unit")
    private String distanceUnit;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * The distance as a number; 0 when it is missing or not a number.
     */
    public double getDistanceInDouble() {
        // parseDouble throws NullPointerException when the field is missing and
        // NumberFormatException for text such as "12 km". Both cases map to 0, so a bad value
        // looks the same as a real zero.
        try {
            return Double.parseDouble(distance);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
