/*
 * Carries one row of a stop report as Gson builds it from an object whose keys are upper case,
 * such as "ARRIVALDATE" or "STOPNO". Each key maps through @SerializedName to a lower-case field.
 * Every field is a String, including the ones whose keys suggest numbers or coordinates, so values
 * keep the exact text the JSON held. Nothing here parses, checks or formats them. A reader that
 * needs arithmetic on AVGSPEED, DISTANCE, LAT or LON must parse the text itself and handle a null
 * when a key is absent.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class StopReportDetailItem {
    @SerializedName("ARRIVAL")
    private String arrival;
    @SerializedName("ARRIVALDATE")
    private String arrivaldate;
    @SerializedName("ARRIVALTIME")
    private String arrivaltime;
    /**
     * Kept as text: a JSON number such as 42.5 arrives here as "42.5", and doing maths on it needs
     * parsing first.
     */
    @SerializedName("AVGSPEED")
    private String avgspeed;
    @SerializedName("DEPARTURE")
    private String departure;
    @SerializedName("DEPARTUREDATE")
    private String departuredate;
    @SerializedName("DEPARTURETIME")
    private String departuretime;
    @SerializedName("DISTANCE")
    private String distance;
    @SerializedName("DURATION")
    private String duration;
    /**
     * Kept as text, so LAT and LON arrive as strings, not doubles.
     */
    @SerializedName("LAT")
    private String lat;
    @SerializedName("LOCATION")
    private String location;
    @SerializedName("LON")
    private String lon;
    @SerializedName("MAXSPEED")
    private String maxspeed;
    /**
     * A String even though the key names a time quantity. Comparing or sorting rows by it needs an
     * explicit numeric parse.
     */
    @SerializedName("MILLISECOND")
    private String millisecond;
    @SerializedName("NOOFALERT")
    private String noofalert;
    @SerializedName("PARKING")
    private String parking;
    @SerializedName("SPEEDUNIT")
    private String speedunit;
    @SerializedName("STOPNO")
    private String stopno;
    /**
     * Has a getter but no setter in this class, so it is filled only by Gson writing the field
     * directly or left null.
     */
    @SerializedName("VEHICLE_NUMBER")
    private String vehiclenumber;

    public String getArrival() {
        return arrival;
    }

    public String getArrivaldate() {
        return arrivaldate;
    }

    public String getArrivaltime() {
        return arrivaltime;
    }

    public String getAvgspeed() {
        return avgspeed;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDeparturedate() {
        return departuredate;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public String getLon() {
        return lon;
    }

    public String getMaxspeed() {
        return maxspeed;
    }

    public String getMillisecond() {
        return millisecond;
    }

    public String getNoofalert() {
        return noofalert;
    }

    public String getParking() {
        return parking;
    }

    public String getSpeedunit() {
        return speedunit;
    }

    public String getStopno() {
        return stopno;
    }

    /**
     * Returns whatever Gson wrote from "VEHICLE_NUMBER", or null if the key was missing, since
     * nothing else assigns this field.
     */
    public String getVehiclenumber() {
        return vehiclenumber;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setArrivaldate(String arrivaldate) {
        this.arrivaldate = arrivaldate;
    }

    public void setArrivaltime(String arrivaltime) {
        this.arrivaltime = arrivaltime;
    }

    public void setAvgspeed(String avgspeed) {
        this.avgspeed = avgspeed;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDeparturedate(String departuredate) {
        this.departuredate = departuredate;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public void setMillisecond(String millisecond) {
        this.millisecond = millisecond;
    }

    public void setNoofalert(String noofalert) {
        this.noofalert = noofalert;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public void setSpeedunit(String speedunit) {
        this.speedunit = speedunit;
    }

    public void setStopno(String stopno) {
        this.stopno = stopno;
    }
}
