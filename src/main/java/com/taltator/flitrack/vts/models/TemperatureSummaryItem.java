/*
 * Models one per-object temperature summary row for a table. Gson fills the fields from snake_case
 * keys. getTitleItems gives eight headers, and getFormatData gives eight cells in the same order:
 * object, average, minimum and maximum temperature, distance, start location, end location and
 * port. Unlike the detail item, distance comes after the three temperatures here, so the two
 * classes' columns do not line up index by index. objectId and portId are kept for the caller and
 * are not shown in the row.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TemperatureSummaryItem implements Serializable {
    @Expose
    @SerializedName("avg_temp")
    private double avgTemp;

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

    @Expose
    @SerializedName("min_temp")
    private double minTemp;

    /**
     * Kept alongside objectName, but the table row uses only objectName, so this value never
     * appears in any cell.
     */
    @Expose
    @SerializedName("object_id")
    private String objectId;

    @Expose
    @SerializedName("object_name")
    private String objectName;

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
     * The average and both location headers use the HeaderCell constructor with the extra argument
     * 200, and the other five use the one-argument form. Resource lookups need a valid context.
     * Adding a header here needs a matching cell in getFormatData and a larger array there.
     */
    public static ArrayList<HeaderCell> getTitleItems(Context context) {
        ArrayList<HeaderCell> list = new ArrayList<>();
        list.add(new HeaderCell(context.getString(R.string.master_report_object)));
        list.add(new HeaderCell(context.getString(R.string.master_report_avg_temprature), 200));
        list.add(new HeaderCell(context.getString(R.string.master_report_min_temprature)));
        list.add(new HeaderCell(context.getString(R.string.master_report_max_temprature)));
        list.add(new HeaderCell(context.getString(R.string.master_report_distance)));
        list.add(new HeaderCell(context.getString(R.string.master_report_start_location), 200));
        list.add(new HeaderCell(context.getString(R.string.master_report_end_location), 200));
        list.add(new HeaderCell(context.getString(R.string.master_report_port)));
        return list;
    }

    public double getAvgTemp() {
        return this.avgTemp;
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
     * Builds the eight cells in header order. The three temperatures append the unit with no
     * space, so 21.0 and "C" give "21.0C". Distance adds a space, so 8.0 and "km" give "8.0 km".
     * Both unit strings must be non-null for concat. objectName, the locations and portName are
     * copied as stored and may be null.
     */
    public String[] getFormatData() {
        String[] data = new String[8];
        data[0] = getObjectName();
        data[1] = String.valueOf(getAvgTemp()).concat(getTemperatureUnit());
        data[2] = String.valueOf(getMinTemp()).concat(getTemperatureUnit());
        data[3] = String.valueOf(getMaxTemp()).concat(getTemperatureUnit());
        data[4] = String.valueOf(getDistance()).concat(" ").concat(getDistanceUnit());
        data[5] = getStartLocation();
        data[6] = getEndLocation();
        data[7] = getPortName();
        return data;
    }

    public double getMaxTemp() {
        return this.maxTemp;
    }

    public double getMinTemp() {
        return this.minTemp;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getObjectName() {
        return this.objectName;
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

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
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
