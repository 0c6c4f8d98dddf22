package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization covers the whole object. A
 * field of a non-Serializable type would make writing it throw NotSerializableException unless the
 * field is transient.
 */
public class TravelSummaryItem implements Serializable {
    /**
     * None of these getters supplies a default. Absent keys come back as null, unlike the
     * defaulting getters in TooltipItem.
     */
    @SerializedName("VEHICLE_NUMBER")
    private String vehicleNumber;

    @SerializedName("DATE")
    private String date;

    @SerializedName("SPEEDUNIT")
    private String speedunit;

    @SerializedName("RUNNINGTIME")
    private String runningtime;

    @SerializedName("STOPTIME")
    private String stoptime;

    /**
     * The key is matched character for character. Renaming the field or getter is fine, but
     * changing "IDELTIME" stops this value from being read.
     */
    @SerializedName("IDELTIME")
    private String ideltime;

    @SerializedName("INACTIVETIME")
    private String inactivetime;

    @SerializedName("TOTALSTOP")
    private String totalstop;

    @SerializedName("ALERT")
    private String alert;

    @SerializedName("AVGSPEED")
    private String avgspeed;

    @SerializedName("RUNNINGDISTANCE")
    private String runningdistance;

    @SerializedName("MAXSPEED")
    private String maxspeed;

    /**
     * Stays 0 when VEHICLE_ID is missing or null, since Gson leaves a primitive untouched in both
     * cases.
     */
    @SerializedName("VEHICLE_ID")
    private int vehicleId;
    
    @SerializedName("COMPANY")
    private String company;

    @SerializedName("VEHICLE_TYPE")
    private String vehicleType;
    /**
     * @return The alert
     */
    public String getAlert() {
        return alert;
    }

    /**
     * @param alert The ALERT
     */
    public void setAlert(String alert) {
        this.alert = alert;
    }

    /**
     * @return The avgspeed
     */
    public String getAvgspeed() {
        return avgspeed;
    }

    /**
     * @param avgspeed The AVGSPEED
     */
    public void setAvgspeed(String avgspeed) {
        this.avgspeed = avgspeed;
    }

    /**
     * @return The ideltime
     */
    public String getIdeltime() {
        return ideltime;
    }

    /**
     * @param ideltime The IDELTIME
     */
    public void setIdeltime(String ideltime) {
        this.ideltime = ideltime;
    }

    /**
     * @return The inactivetime
     */
    public String getInactivetime() {
        return inactivetime;
    }

    /**
     * @param inactivetime The INACTIVETIME
     */
    public void setInactivetime(String inactivetime) {
        this.inactivetime = inactivetime;
    }

    /**
     * @return The maxspeed
     */
    public String getMaxspeed() {
        return maxspeed;
    }

    /**
     * @param maxspeed The MAXSPEED
     */
    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    /**
     * @return The runningdistance
     */
    public String getRunningdistance() {
        return runningdistance;
    }

    /**
     * @param runningdistance The RUNNINGDISTANCE
     */
    public void setRunningdistance(String runningdistance) {
        this.runningdistance = runningdistance;
    }

    /**
     * @return The runningtime
     */
    public String getRunningtime() {
        return runningtime;
    }

    /**
     * @param runningtime The RUNNINGTIME
     */
    public void setRunningtime(String runningtime) {
        this.runningtime = runningtime;
    }

    /**
     * @return The speedunit
     */
    public String getSpeedunit() {
        return speedunit;
    }

    /**
     * @param speedunit The SPEEDUNIT
     */
    public void setSpeedunit(String speedunit) {
        this.speedunit = speedunit;
    }

    /**
     * @return The stoptime
     */
    public String getStoptime() {
        return stoptime;
    }

    /**
     * @param stoptime The STOPTIME
     */
    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    /**
     * @return The totalstop
     */
    public String getTotalstop() {
        return totalstop;
    }

    /**
     * @param totalstop The TOTALSTOP
     */
    public void setTotalstop(String totalstop) {
        this.totalstop = totalstop;
    }

    /**
     * @return The vehicleId
     */
    public int getVehicleId() {
        return vehicleId;
    }

    /**
     * @param vehicleId The VEHICLE_ID
     */
    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * @return The vehicleNumber
     */
    public String getVehicleNumber() {
        return vehicleNumber;
    }

       /**
     * @return The company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @param company The COMPANY
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @param vehicleNumber The VEHICLE_NUMBER
     */
    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

       /**
     * @return The vehicleType
     */
    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * @param vehicleType The VEHICLE_TYPE
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The DATE
     */
    public void setDate(String date) {
        this.date = date;
    }
}
