/*
 * Models one row of a temperature detail report and renders it for a table widget. Gson fills the
 * twelve @Expose fields from snake_case keys. getTitleItems builds the header row, and
 * getFormatData turns one item into that row's cell text. Both methods list seven columns in the
 * same order, so index i of the data array lines up under header i. Reordering one method without
 * the other shifts every cell under the wrong heading.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so an instance can be passed between screens whole. Every field here, including
 * millis, portId and portName that are not shown in the table, travels with it.
 */
public class TemperatureDetailItem implements Serializable {
    @Expose
    @SerializedName("avg_temp")
    private double avgTemp;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("distance_unit")
    private String distanceUnit;

    @Expose
    @SerializedName("end_location")
    private String endLocation;

    @Expose
    @SerializedName("max_temp")
    private double maxTemp;

    /**
     * Stored and serialized, but not one of the seven cells in the row that getFormatData builds.
     */
    @Expose
    @SerializedName("millis")
    private long millis;

    @Expose
    @SerializedName("min_temp")
    private double minTemp;

    @Expose
    @SerializedName("port_id")
    private int portId;

    @Expose
    @SerializedName("port_name")
    private String portName;

    @Expose
    @SerializedName("start_location")
    private String startLocation;

    @Expose
    @SerializedName("temperature_unit")
    private String temperatureUnit;

    /**
     * Builds the seven headers: date, distance, average, minimum and maximum temperature, start
     * location and end location. Labels come from string resources, so the context must be valid.
     * The average and both location headers use the HeaderCell constructor with the extra argument
     * 200, and the others use the one-argument form.
     */
    public static ArrayList<HeaderCell> getTitleItems(Context context) {
        ArrayList<HeaderCell> list = new ArrayList<>();
        list.add(new HeaderCell(context.getString(R.string.master_report_date)));
        list.add(new HeaderCell(context.getString(R.string.master_report_distance)));
        list.add(new HeaderCell(context.getString(R.string.master_report_avg_temprature), 200));
        list.add(new HeaderCell(context.getString(R.string.master_report_min_temprature)));
        list.add(new HeaderCell(context.getString(R.string.master_report_max_temprature)));
        list.add(new HeaderCell(context.getString(R.string.master_report_start_location), 200));
        list.add(new HeaderCell(context.getString(R.string.master_report_end_location), 200));
        return list;
    }

    public double getAvgTemp() {
        return this.avgTemp;
    }

    public String getDate() {
        return this.date;
    }

    public double getDistance() {
        return this.distance;
    }

    public String getDistanceUnit() {
        return this.distanceUnit;
    }

    public String getEndLocation() {
        return this.endLocation;
    }

    /**
     * Fills seven cells in the header order. Numbers go through String.valueOf(double), so
     * distance 12.5 with unit "km" becomes "12.5 km". A temperature of 30.0 with unit "C" becomes
     * "30.0C", with no space before the unit. Both unit strings must be non-null, because
     * String.concat throws a NullPointerException on a null argument. The date and location cells
     * pass through as stored and may be null.
     */
    public String[] getFormatData() {
        String[] data = new String[7];
        data[0] = getDate();
        data[1] = String.valueOf(getDistance()).concat(" ").concat(getDistanceUnit());
        data[2] = String.valueOf(getAvgTemp()).concat(getTemperatureUnit());
        data[3] = String.valueOf(getMinTemp()).concat(getTemperatureUnit());
        data[4] = String.valueOf(getMaxTemp()).concat(getTemperatureUnit());
        data[5] = getStartLocation();
        data[6] = getEndLocation();
        return data;
    }

    public double getMaxTemp() {
        return this.maxTemp;
    }

    public long getMillis() {
        return this.millis;
    }

    public double getMinTemp() {
        return this.minTemp;
    }

    public int getPortId() {
        return this.portId;
    }

    public String getPortName() {
        return this.portName;
    }

    public String getStartLocation() {
        return this.startLocation;
    }

    public String getTemperatureUnit() {
        return this.temperatureUnit;
    }

    public void setAvgTemp(double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public void setPortId(int portId) {
        this.portId = portId;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
