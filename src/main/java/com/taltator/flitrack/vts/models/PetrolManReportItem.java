/*
 * Holds one petrol-man report row that Gson fills from snake_case JSON keys, and turns it into
 * table text. The static getTitleItems resolves localized column headers through a Context. The
 * instance method getFormatData renders the row's values as strings. Neither method calls the
 * other, so the column alignment depends only on both lists being written in the same order. The
 * getters and setters are plain field access with no checks: unset numeric fields stay 0 and unset
 * strings stay null.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * One row of the petrol-man report. Fields are filled from the serialized keys named in the
 * annotations, and getTitleItems and getFormatData must keep the same column order.
 */
public class PetrolManReportItem {
    /**
     * Fills the first column. It is passed through getFormatData unchanged, so a missing key
     * leaves a null cell.
     */
    @Expose
    @SerializedName(value = "employee_name")
    private String employeeName;

    @Expose
    @SerializedName(value = "route_name")
    private String routeName;

    /**
     * The time fields are kept as the text received. No parsing or reformatting happens anywhere
     * in this class.
     */
    @Expose
    @SerializedName(value = "allocated_start_time")
    private String allocatedStartTime;

    @Expose
    @SerializedName(value = "actual_start_time")
    private String actualStartTime;

    @Expose
    @SerializedName(value = "allocated_end_time")
    private String allocatedEndTime;

    @Expose
    @SerializedName(value = "actual_end_time")
    private String actualEndTime;

    @Expose
    @SerializedName(value = "start_point")
    private String startPoint;

    @Expose
    @SerializedName(value = "end_point")
    private String endPoint;

    /**
     * This is a primitive double, so an absent key leaves 0.0, which getFormatData shows as "0.0"
     * rather than an empty cell.
     */
    @Expose
    @SerializedName(value = "allocated_km")
    private double allocatedKm;

    @Expose
    @SerializedName(value = "actual_total_km")
    private double actualTotalKm;

    /**
     * This is a primitive int, so a missing trip count reads as 0 and is shown as "0".
     */
    @Expose
    @SerializedName(value = "allocated_trip")
    private int allocatedTrip;

    @Expose
    @SerializedName(value = "actual_trip")
    private int actualTrip;

    /**
     * Carried with the row but never displayed: neither getTitleItems nor getFormatData includes
     * it.
     */
    @Expose
    @SerializedName(value = "employee_id")
    private int employeeId;

    /**
     * speedUnit has no column of its own; getFormatData appends it to both speed cells.
     */
    @Expose
    @SerializedName(value = "speed_unit")
    private String speedUnit;

    /**
     * maxSpeed and avgSpeed hold bare numbers; the unit text lives only in speedUnit.
     */
    @Expose
    @SerializedName(value = "max_speed")
    private double maxSpeed;

    @Expose
    @SerializedName(value = "avg_speed")
    private double avgSpeed;

    /**
     * This is a count held as an int. It renders through String.valueOf, so 3 shows as "3".
     */
    @Expose
    @SerializedName(value = "stoppage_greater_then")
    private int stoppageGreaterThen;

    /**
     * Fills the last of the 16 columns.
     */
    @Expose
    @SerializedName(value = "last_location")
    private String lastLocation;

    /**
     * Builds the 16 column headers for the report table. Header i labels entry i of
     * getFormatData, so adding, removing or reordering a column means changing both lists
     * together.
     */
    public static ArrayList<HeaderCell> getTitleItems(Context context){
        // A new list is built on every call, so callers get their own copy. The Context is used
        // only to look up string resources.
        ArrayList<HeaderCell> headerItems = new ArrayList<>();

        headerItems.add(new HeaderCell(context.getString(R.string.master_report_employee_name)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_route_names)));
        // The allocated-start, actual-start and allocated-end headers pass an explicit width of
        // 160. The other headers use HeaderCell's one-argument constructor and its default width.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_allocated_start_time),160));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_start_time),160));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_allocated_end_time),160));
        // Unlike the three headers before it, this one takes the default width.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_end_time)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_start_point)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_end_point)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_allocated_km)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_km)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_allocated_trip)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_trip)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_max_speed)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_avg_speed)));
        // This header sits over the stoppageGreaterThen count in getFormatData.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_stoppage_10min)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_last_location)));


        // The list holds exactly 16 cells, in the same order as the array that getFormatData
        // returns.
        return headerItems;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public double getActualTotalKm() {
        return actualTotalKm;
    }

    public int getActualTrip() {
        return actualTrip;
    }

    public String getAllocatedEndTime() {
        return allocatedEndTime;
    }

    public double getAllocatedKm() {
        return allocatedKm;
    }

    public String getAllocatedStartTime() {
        return allocatedStartTime;
    }

    public int getAllocatedTrip() {
        return allocatedTrip;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public String getRouteName() {
        return routeName;
    }

    /**
     * May return null when the JSON has no speed_unit. getFormatData replaces a null here with an
     * empty string before joining it to the speeds.
     */
    public String getSpeedUnit() {
        return speedUnit;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public int getStoppageGreaterThen() {
        return stoppageGreaterThen;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setActualTotalKm(double actualTotalKm) {
        this.actualTotalKm = actualTotalKm;
    }

    public void setActualTrip(int actualTrip) {
        this.actualTrip = actualTrip;
    }

    public void setAllocatedEndTime(String allocatedEndTime) {
        this.allocatedEndTime = allocatedEndTime;
    }

    public void setAllocatedKm(double allocatedKm) {
        this.allocatedKm = allocatedKm;
    }

    public void setAllocatedStartTime(String allocatedStartTime) {
        this.allocatedStartTime = allocatedStartTime;
    }

    public void setAllocatedTrip(int allocatedTrip) {
        this.allocatedTrip = allocatedTrip;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Null is accepted; it only changes how the two speed cells end.
     */
    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Any int is stored as given, including negatives; nothing clamps or checks it.
     */
    public void setStoppageGreaterThen(int stoppageGreaterThen) {
        this.stoppageGreaterThen = stoppageGreaterThen;
    }
    /**
     * Returns 16 cells in header order. The String fields go in as they are, so a null field gives
     * a null cell.
     */
    public String[] getFormatData() {
        // Numbers go through String.valueOf, so allocatedKm 12 shows as "12.0" and allocatedTrip 3
        // as "3". Both speed cells append a space and speedUnit, so maxSpeed 60 with unit "km/h"
        // gives "60.0 km/h". A row without a speed unit gets the number and the space alone.
        String unit = getSpeedUnit() == null ? "" : getSpeedUnit();
        return new String[]{
                getEmployeeName(),
                getRouteName(),
                getAllocatedStartTime(),
                getActualStartTime(),
                getAllocatedEndTime(),
                getActualEndTime(),
                getStartPoint(),
                getEndPoint(),
                String.valueOf(getAllocatedKm()),
                String.valueOf(getActualTotalKm()),
                String.valueOf(getAllocatedTrip()),
                String.valueOf(getActualTrip()),
                String.valueOf(getMaxSpeed()).concat(" ").concat(unit),
                String.valueOf(getAvgSpeed()).concat(" ").concat(unit),
                String.valueOf(getStoppageGreaterThen()),
                getLastLocation()};
    }

}
