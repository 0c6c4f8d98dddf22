/*
 * Describes one stop on a replayed trip. Gson maps upper-case JSON keys onto private fields of the
 * same names, plus the two lower-case keys millis and spdUnit. Only the coordinates are doubles.
 * Times, durations, distances, speed, alert count and parking flag stay as the raw strings
 * received, and this class does no parsing or arithmetic on them.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class PlayStopItem {


    @SerializedName(value = "STOPNO")
    private String STOPNO;

    /**
     * These are primitive doubles, so a stop with no LAT or LON key reads as 0.0 rather than null.
     */
    @SerializedName(value = "LAT")
    private double LAT;

    @SerializedName(value = "LON")
    private double LON;

    /**
     * ARRIVAL, DEPARTURE and DURATION are separate strings; DURATION is never derived here from
     * the other two.
     */
    @SerializedName(value = "ARRIVAL")
    private String ARRIVAL;

    @SerializedName(value = "DEPARTURE")
    private String DEPARTURE;

    @SerializedName(value = "DURATION")
    private String DURATION;

    @SerializedName(value = "LOCATION")
    private String LOCATION;

    @SerializedName(value = "DISTANCE")
    private String DISTANCE;

    @SerializedName(value = "AVGSPEED")
    private String AVGSPEED;

    @SerializedName(value = "millis")
    private String millis;

    /**
     * A count stored as text, so it must be parsed before any numeric comparison or sum.
     */
    @SerializedName(value = "NOOFALERT")
    private String NOOFALERT;

    @SerializedName(value = "PARKING")
    private String PARKING;

    /**
     * The trip totals are carried on every stop item next to the per-stop DISTANCE and DURATION;
     * nothing here computes one from the other.
     */
    @SerializedName(value = "TOTALDISTANCE")
    private String TOTALDISTANCE;

    @SerializedName(value = "TOTALDURATION")
    private String TOTALDURATION;

    /**
     * Kept apart from AVGSPEED; no method here joins the number and its unit.
     */
    @SerializedName(value = "spdUnit")
    private String spdUnit;

    /**
     * Each getter returns its field exactly as stored, with no conversion or defaulting.
     */
    public String getARRIVAL() {
        return ARRIVAL;
    }

    public String getAVGSPEED() {
        return AVGSPEED;
    }

    public String getDEPARTURE() {
        return DEPARTURE;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public String getDURATION() {
        return DURATION;
    }

    /**
     * Returns the primitive coordinate, so callers never see null.
     */
    public double getLAT() {
        return LAT;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public double getLON() {
        return LON;
    }

    public String getMillis() {
        return millis;
    }

    public String getNOOFALERT() {
        return NOOFALERT;
    }

    public String getPARKING() {
        return PARKING;
    }

    public String getSTOPNO() {
        return STOPNO;
    }

    public String getSpdUnit() {
        return spdUnit;
    }

    public String getTOTALDISTANCE() {
        return TOTALDISTANCE;
    }

    public String getTOTALDURATION() {
        return TOTALDURATION;
    }

    /**
     * Setters overwrite the field without checks. Gson sets fields by reflection, so
     * deserialization does not go through them.
     */
    public void setARRIVAL(String ARRIVAL) {
        this.ARRIVAL = ARRIVAL;
    }

    public void setAVGSPEED(String AVGSPEED) {
        this.AVGSPEED = AVGSPEED;
    }

    public void setDEPARTURE(String DEPARTURE) {
        this.DEPARTURE = DEPARTURE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public void setLON(double LON) {
        this.LON = LON;
    }

    public void setMillis(String millis) {
        this.millis = millis;
    }

    public void setNOOFALERT(String NOOFALERT) {
        this.NOOFALERT = NOOFALERT;
    }

    public void setPARKING(String PARKING) {
        this.PARKING = PARKING;
    }

    public void setSTOPNO(String STOPNO) {
        this.STOPNO = STOPNO;
    }

    public void setSpdUnit(String spdUnit) {
        this.spdUnit = spdUnit;
    }

    public void setTOTALDISTANCE(String TOTALDISTANCE) {
        this.TOTALDISTANCE = TOTALDISTANCE;
    }

    public void setTOTALDURATION(String TOTALDURATION) {
        this.TOTALDURATION = TOTALDURATION;
    }
}
