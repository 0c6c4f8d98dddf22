/*
 * Gson fills one stop's values from snake_case keys. The static getTitleItems resolves five
 * localized headers. getFormatData renders the row as five strings in the same order. employeeId
 * is stored and exposed through accessors but shown in no column.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * One stop in an employee's detail report. getTitleItems and getFormatData describe the same five
 * columns in the same order.
 */
public class RailwayEmployeeDetailItem {

    @Expose
    @SerializedName(value = "employee_id")
    private int employeeId;

    @Expose
    @SerializedName(value = "start_time")
    private String startTime;

    @Expose
    @SerializedName(value = "end_time")
    private String endTime;

    @Expose
    @SerializedName(value = "location")
    private String location;

    /**
     * This is a primitive int, so a missing stop_no reads as 0 and displays as "0".
     */
    @Expose
    @SerializedName(value = "stop_no")
    private int stopNo;

    /**
     * Kept as the text received. It is not computed from startTime and endTime.
     */
    @Expose
    @SerializedName(value = "stop_duration")
    private String stopDuration;

    /**
     * The header order is stop number, start time, duration, end time, location. This differs from
     * the field order, and getFormatData must follow it.
     */
    public static ArrayList<HeaderCell> getTitleItems(Context context) {

        ArrayList<HeaderCell> headerItems = new ArrayList<>();

        // Only the stop-number header passes an explicit width, 70. The other four use
        // HeaderCell's default.
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_stop_no),70));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_start_time)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_stop_duration)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_end_time)));
        headerItems.add(new HeaderCell(context.getString(R.string.master_report_location)));

        // A fresh list of exactly five cells on every call.
        return headerItems;
    }


    public int getEmployeeId() {
        return employeeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopDuration() {
        return stopDuration;
    }

    public int getStopNo() {
        return stopNo;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopDuration(String stopDuration) {
        this.stopDuration = stopDuration;
    }

    public void setStopNo(int stopNo) {
        this.stopNo = stopNo;
    }


    /**
     * A stop numbered 4 yields "4" in the first cell. The string fields pass through unchanged, so
     * nulls stay null. The duration sits between the start and end times to match the headers.
     */
    public String[] getFormatData() {
        return new String[]{
                String.valueOf(getStopNo()),
                getStartTime(),
                getStopDuration(),
                getEndTime(),
                getLocation()};
    }
}
