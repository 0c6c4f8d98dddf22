/*
 * Pairs a time zone's display name with an integer value, both read by Gson from "timezone_name"
 * and "timezone_value". It is a plain holder with no logic.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeZoneBean {
    @Expose
    @SerializedName("timezone_name")
    private String timezoneName;

    /**
     * An int, so a JSON number with a fractional part cannot be stored here as a whole value.
     */
    @Expose
    @SerializedName("timezone_value")
    private int timezoneValue;

    public String getTimezoneName() {
        return this.timezoneName;
    }

    public int getTimezoneValue() {
        return this.timezoneValue;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public void setTimezoneValue(int timezoneValue) {
        this.timezoneValue = timezoneValue;
    }
}
