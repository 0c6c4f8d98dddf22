/*
 * Models one timed temperature reading for a table. It has a header row from getTitleItems and a
 * six-cell row from getFormatData in the same column order: time, value, AC status, ignition
 * status, speed, location. Gson fills the fields, and time is kept as a long. It is formatted only
 * on the way out, through getTime.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TemperatureDetailSummaryItem implements Serializable {
    @Expose
    @SerializedName("ac_status")
    private String acStatus;

    @Expose
    @SerializedName("ignition_status")
    private String ignitionStatus;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("speed")
    private double speed;

    @Expose
    @SerializedName("temperature_unit")
    private String temperatureUnit;

    @Expose
    @SerializedName("temperature_value")
    private double temperatureValue;

    /**
     * Stored as a raw long. getTime never returns it directly and gives only the formatted clock
     * text, while setTime accepts the raw value.
     */
    @Expose
    @SerializedName("time")
    private long time;

    /**
     * Six headers matching the six cells from getFormatData. The value header uses the HeaderCell
     * constructor with the extra argument 160, the location header passes 200, and the rest use
     * the one-argument form.
     */
    public static ArrayList<HeaderCell> getTitleItems(Context context) {
        ArrayList<HeaderCell> list = new ArrayList<>();
        list.add(new HeaderCell(context.getString(R.string.master_report_temprature_time)));
        list.add(new HeaderCell(context.getString(R.string.master_report_temprature_value), 160));
        list.add(new HeaderCell(context.getString(R.string.master_report_temprature_ac_status)));
        list.add(new HeaderCell(context.getString(R.string.master_report_temprature_ignition_status)));
        list.add(new HeaderCell(context.getString(R.string.master_report_temprature_speed)));
        list.add(new HeaderCell(context.getString(R.string.master_report_temprature_location), 200));
        return list;
    }

    public String getAcStatus() {
        return this.acStatus;
    }

    /**
     * Builds the row in header order. The value cell appends the unit with no space, so 4.5 and
     * "C" give "4.5C", and temperatureUnit must be non-null for concat. Speed has no unit
     * appended, so 45.0 gives "45.0". The status and location cells are copied as stored.
     */
    public String[] getFormatData() {
        String[] data = new String[6];
        data[0] = getTime();
        data[1] = String.valueOf(getTemperatureValue()).concat(getTemperatureUnit());
        data[2] = getAcStatus();
        data[3] = getIgnitionStatus();
        data[4] = String.valueOf(getSpeed());
        data[5] = getLocation();
        return data;
    }

    public String getIgnitionStatus() {
        return this.ignitionStatus;
    }

    public String getLocation() {
        return this.location;
    }

    public double getSpeed() {
        return this.speed;
    }

    public String getTemperatureUnit() {
        return this.temperatureUnit;
    }

    public double getTemperatureValue() {
        return this.temperatureValue;
    }

    /**
     * Formats the stored long with the "HH:mm:ss" pattern through DateUtils, so the result holds
     * only hours, minutes and seconds, with no date part.
     */
    public String getTime() {
        return DateUtils.formatDate("HH:mm:ss", this.time);
    }

    public void setAcStatus(String acStatus) {
        this.acStatus = acStatus;
    }

    public void setIgnitionStatus(String ignitionStatus) {
        this.ignitionStatus = ignitionStatus;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setTemperatureValue(double temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
