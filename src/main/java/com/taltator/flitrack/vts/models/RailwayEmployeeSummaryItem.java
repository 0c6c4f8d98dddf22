/*
 * Holds one employee's summary row, filled by Gson from snake_case keys. It is rendered as 13
 * table cells under the 13 headers from getTitleItems. It implements Serializable, and all its
 * fields are primitives or Strings. vehicleId, detailStartTime and detailEndTime are carried with
 * the row but appear in neither the headers nor the cells. They are reachable only through their
 * accessors at the end of the class.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RailwayEmployeeSummaryItem implements Serializable {

    /**
     * Not displayed in the table; it is read only through getVehicleId.
     */
    @Expose
    @SerializedName(value = "vehicle_id")
    private int vehicleId;

    /**
     * The JSON key comes from the annotation, not the field name. Renaming these snake_case fields
     * or their camel-case accessors leaves deserialization unaffected, but renaming the annotation
     * value does not.
     */
    @Expose
    @SerializedName(value = "employee_name")
    private String employee_name;

    @Expose
    @SerializedName(value = "route_name")
    private String route_name;

    /**
     * Fills the third column, right after the route name.
     */
    @Expose
    @SerializedName(value = "status")
    private String status;

    @Expose
    @SerializedName(value = "actual_start_time")
    private String actual_start_time;

    @Expose
    @SerializedName(value = "actual_end_time")
    private String actual_end_time;

    @Expose
    @SerializedName(value = "start_point")
    private String start_point;

    @Expose
    @SerializedName(value = "end_point")
    private String end_point;

    /**
     * This is a primitive double, so a missing key renders as "0.0".
     */
    @Expose
    @SerializedName(value = "actual_total_km")
    private double actual_total_km;

    @Expose
    @SerializedName(value = "avg_speed")
    private double avg_speed;

    /**
     * Has no column of its own; getFormatData appends it to the average-speed cell only.
     */
    @Expose
    @SerializedName(value = "speed_unit")
    private String speed_unit;

    /**
     * This is a primitive int, so a missing stoppage_count shows as "0".
     */
    @Expose
    @SerializedName(value = "stoppage_count")
    private int stoppage_count;

    /**
     * The visited and non-visited points are opaque strings shown as received; nothing here counts
     * or splits them.
     */
    @Expose
    @SerializedName(value = "visited_point")
    private String visited_point;

    @Expose
    @SerializedName(value = "non_visited_point")
    private String non_visited_point;

    @Expose
    @SerializedName(value = "device")
    private String device;

    /**
     * The detail times are deserialized but never rendered. They have no header and no cell in
     * getFormatData.
     */
    @Expose
    @SerializedName(value = "detail_start_time")
    private String detailStartTime;

    @Expose
    @SerializedName(value = "detail_end_time")
    private String detailEndTime;

    /**
     * Builds the 13 column headers, all at the HeaderCell default width. Header i labels entry i
     * of getFormatData, so both lists must change together.
     */
    public static ArrayList<HeaderCell> getTitleItems(Context context) {

        // A new list is built on each call. Its order is the contract that getFormatData's array
        // follows.
        ArrayList<HeaderCell> headerItems = new ArrayList<>();

        headerItems.add(new HeaderCell(context.getString(R.string.master_report_employee_name)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_route_names)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_status)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_start_time)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_end_time)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_start_point)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_end_point)));
        // Labels the kilometre column, which getFormatData fills from actual_total_km.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_actual_total_km)));
        // Labels a single speed column. This summary has no maximum-speed column, unlike the
        // petrol-man report.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_avg_speed)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_stopage_count)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_visited_point)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_non_visited_point)));
        // The device column comes last; any column added after it must also be appended to
        // getFormatData.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_device)));

        return headerItems;
    }

    public String getActualEndTime() {
        return actual_end_time;
    }

    public String getActualStartTime() {
        return actual_start_time;
    }

    public double getActualTotalKm() {
        return actual_total_km;
    }

    public double getAvgSpeed() {
        return avg_speed;
    }

    public String getDevice() {
        return device;
    }

    public String getEmployeeName() {
        return employee_name;
    }

    public String getEndPoint() {
        return end_point;
    }

    public String getNonVisitedPoint() {
        return non_visited_point;
    }

    public String getRouteName() {
        return route_name;
    }

    /**
     * Returns null when the JSON has no speed_unit; getFormatData replaces that with an empty
     * string.
     */
    public String getSpeedUnit() {
        return speed_unit;
    }

    public String getStartPoint() {
        return start_point;
    }

    public String getStatus() {
        return status;
    }

    public int getStoppageCount() {
        return stoppage_count;
    }

    public String getVisitedPoint() {
        return visited_point;
    }

    public void setActualEndTime(String actual_end_time) {
        this.actual_end_time = actual_end_time;
    }

    public void setActualStartTime(String actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    public void setActualTotalKm(double actual_total_km) {
        this.actual_total_km = actual_total_km;
    }

    public void setAvgSpeed(double avg_speed) {
        this.avg_speed = avg_speed;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEmployeeName(String employee_name) {
        this.employee_name = employee_name;
    }

    public void setEndPoint(String end_point) {
        this.end_point = end_point;
    }

    public void setNonVisitedPoint(String non_visited_point) {
        this.non_visited_point = non_visited_point;
    }

    public void setRouteName(String route_name) {
        this.route_name = route_name;
    }

    public void setSpeedUnit(String speed_unit) {
        this.speed_unit = speed_unit;
    }


    public void setStartPoint(String start_point) {
        this.start_point = start_point;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoppageCount(int stoppage_count) {
        this.stoppage_count = stoppage_count;
    }

    public void setVisitedPoint(String visited_point) {
        this.visited_point = visited_point;
    }

    /**
     * Returns exactly 13 cells aligned with getTitleItems. The speed unit is folded into the speed
     * cell, and vehicleId and the detail times are left out.
     */
    public String[] getFormatData() {
        // actual_total_km 8.25 shows as "8.25" and stoppage_count 2 as "2". The speed cell is
        // avg_speed, a space and speed_unit, so 35 with "km/h" gives "35.0 km/h"; a row without a
        // speed unit gets the number and the space alone. String fields pass through, so nulls
        // stay null.
        return new String[]{
                getEmployeeName(),
                getRouteName(),
                getStatus(),
                getActualStartTime(),
                getActualEndTime(),
                getStartPoint(),
                getEndPoint(),
                String.valueOf(getActualTotalKm()),
                String.valueOf(getAvgSpeed()).concat(" ").concat(getSpeedUnit() == null ? "" : getSpeedUnit()),
                String.valueOf(getStoppageCount()),
                getVisitedPoint(),
                getNonVisitedPoint(),
                getDevice()};
    }

    /**
     * The detail start and end times are plain stored values; nothing in this class reads or
     * checks them.
     */
    public void setDetailEndTime(String detailEndTime) {
        this.detailEndTime = detailEndTime;
    }

    public String getDetailEndTime() {

        return detailEndTime;
    }

    public void setDetailStartTime(String detailStartTime) {
        this.detailStartTime = detailStartTime;
    }

    public String getDetailStartTime() {
        return detailStartTime;
    }

    /**
     * The only way to read vehicleId, since no table column includes it.
     */
    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
