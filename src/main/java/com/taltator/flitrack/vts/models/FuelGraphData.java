/*
 * Gson model for one sample of a fuel graph: the time as text and in milliseconds, fuel level and
 * percentage, distance, speed, voltage, port unit, and ignition readings.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every reading except the two ignition fields is a String, so plotting needs parsing. time_millis
 * in particular has to become a long before it can serve as an axis value.
 */
public class FuelGraphData {
    @Expose
    @SerializedName("distance")
    private String distance;
    @Expose
    @SerializedName("fuel")
    private String fuel;
    @Expose
    @SerializedName("fuel_percentage")
    private String fuelPercentage;
    /**
     * ignition is a primitive int and ignition_attach a primitive boolean, so absent keys read as
     * 0 and false and look the same as real readings of those values.
     */
    @Expose
    @SerializedName("ignition")
    private int ignition;
    @Expose
    @SerializedName("ignition_attach")
    private boolean ignitionAttach;
    @Expose
    @SerializedName("port_unit")
    private String portUnit;
    @Expose
    @SerializedName("speed")
    private String speed;
    /**
     * time and time_millis come from separate keys, and nothing here keeps them consistent with
     * each other.
     */
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("time_millis")
    private String timeMillis;
    @Expose
    @SerializedName("voltage")
    private String voltage;

    public String getDistance() {
        return distance;
    }

    public String getFuel() {
        return fuel;
    }

    public String getFuelPercentage() {
        return fuelPercentage;
    }

    public int getIgnition() {
        return ignition;
    }

    public boolean getIgnitionAttach() {
        return ignitionAttach;
    }

    public String getPortUnit() {
        return portUnit;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTime() {
        return time;
    }

    public String getTimeMillis() {
        return timeMillis;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setFuelPercentage(String fuelPercentage) {
        this.fuelPercentage = fuelPercentage;
    }

    public void setIgnition(int ignition) {
        this.ignition = ignition;
    }

    public void setIgnitionAttach(boolean ignitionAttach) {
        this.ignitionAttach = ignitionAttach;
    }

    public void setPortUnit(String portUnit) {
        this.portUnit = portUnit;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeMillis(String timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
