package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one stop in a stop report. Every field is a String, so speeds, distance,
 * coordinates, duration and millisecond must be parsed by the caller. A key missing from the JSON
 * leaves its field null.
 */
public class StopReportDetailItem {
    /**
     * The JSON keys are upper case. The annotation value has to match the key, not the field name,
     * so a field can be renamed without changing the mapping.
     */
    @SerializedName("ARRIVAL")
    private String arrival;
    @SerializedName("ARRIVALDATE")
    private String arrivaldate;
    @SerializedName("ARRIVALTIME")
    private String arrivaltime;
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
    @SerializedName("LAT")
    private String lat;
    @SerializedName("LOCATION")
    private String location;
    @SerializedName("LON")
    private String lon;
    @SerializedName("MAXSPEED")
    private String maxspeed;
    /**
     * Kept as text next to the separate date and time fields; nothing here converts between them.
     */
    @SerializedName("MILLISECOND")
    private String millisecond;
    @SerializedName("NOOFALERT")
    private String noofalert;
    @SerializedName("PARKING")
    private String parking;
    /**
     * The speed unit is a field of its own, so avgspeed and maxspeed have to be joined with it for
     * display.
     */
    @SerializedName("SPEEDUNIT")
    private String speedunit;
    @SerializedName("STOPNO")
    private String stopno;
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

    public String getVehiclenumber() {
        return vehiclenumber;
    }

    public void setArrival(String res) {
        arrival = res;
    }

    public void setArrivaldate(String res) {
        arrivaldate = res;
    }

    public void setArrivaltime(String res) {
        arrivaltime = res;
    }

    public void setAvgspeed(String res) {
        avgspeed = res;
    }

    public void setDeparture(String res) {
        departure = res;
    }

    public void setDeparturedate(String res) {
        departuredate = res;
    }

    public void setDeparturetime(String res) {
        departuretime = res;
    }

    public void setDistance(String res) {
        distance = res;
    }

    public void setDuration(String res) {
        duration = res;
    }

    public void setLat(String res) {
        lat = res;
    }

    public void setLocation(String res) {
        location = res;
    }

    public void setLon(String res) {
        lon = res;
    }

    public void setMaxspeed(String res) {
        maxspeed = res;
    }

    public void setMillisecond(String res) {
        millisecond = res;
    }

    public void setNoofalert(String res) {
        noofalert = res;
    }

    public void setParking(String res) {
        parking = res;
    }

    public void setSpeedunit(String res) {
        speedunit = res;
    }

    public void setStopno(String res) {
        stopno = res;
    }
}
