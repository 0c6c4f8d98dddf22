/*
 * Carries one GPS device row as Gson reads it from the getGpsDevices reply, with every field kept
 * as the server's text. It has only getters, so a row changes only when the list is fetched again.
 * A rename goes to the server through updateVehicleName, which takes this row's vehicleId.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

/**
 * One GPS device of the user, read by Gson. status is "true" when the device is active;
 * vehicle_id identifies the vehicle when its name is changed on the server.
 */
public class GpsDeviceItem {
    /**
     * Kept as text. updateVehicleName takes the vehicle id as a String, so this value can be
     * passed straight through.
     */
    @SerializedName("vehicle_id")
    private String vehicleId;

    @SerializedName("vehicle_no")
    private String vehicleNo;

    @SerializedName("vehicle_name")
    private String vehicleName;

    @SerializedName("sim_number")
    private String simNumber;

    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("activation_date")
    private String activationDate;

    /**
     * The port count stays a string, so a caller that needs a number must parse it.
     */
    @SerializedName("total_port")
    private String totalPort;

    @SerializedName("company")
    private String company;

    @SerializedName("location")
    private String location;

    @SerializedName("device_model")
    private String deviceModel;

    @SerializedName("imei_number")
    private String imeiNumber;

    /**
     * A string and not a boolean, so callers compare it as text; any value other than "true"
     * counts as inactive.
     */
    @SerializedName("status")
    private String status;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getTotalPort() {
        return totalPort;
    }

    public String getCompany() {
        return company;
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public String getStatus() {
        return status;
    }
}
