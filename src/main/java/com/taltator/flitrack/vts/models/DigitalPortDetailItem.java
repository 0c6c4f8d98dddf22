/*
 * Gson model for one date of digital-port history. It holds the DATE text and a list of events,
 * each with on and off times, on and off locations and a duration, all kept as the raw strings
 * from the JSON.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so that a whole item, its events included, can be put into an Intent or
 * Bundle as a Serializable extra. The nested Events class also has to be Serializable for that to
 * work.
 */
public class DigitalPortDetailItem implements Serializable {
    /**
     * The upper-case keys must match the JSON exactly; a key missing from the response leaves its
     * field null.
     */
    @SerializedName("DATE")
    private String date;
    @SerializedName("EVENTS")
    private ArrayList<Events> events;

    public String getDate() {
        return date;
    }

    public ArrayList<Events> getEvents() {
        return events;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvents(ArrayList<Events> events) {
        this.events = events;
    }

    public static class Events implements Serializable {
        @SerializedName("DURATION")
        private String duration;

        @SerializedName("OFF_LOCATION")
        private String offLocation;

        @SerializedName("OFF_TIME")
        private String offTime;

        @SerializedName("ON_LOCATION")
        private String onLocation;

        @SerializedName("ON_TIME")
        private String onTime;

        public String getDuration() {
            return duration;
        }

        public String getOffLocation() {
            return offLocation;
        }

        public String getOffTime() {
            return offTime;
        }

        public String getOnLocation() {
            return onLocation;
        }

        public String getOnTime() {
            return onTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setOffLocation(String offLocation) {
            this.offLocation = offLocation;
        }

        public void setOffTime(String offTime) {
            this.offTime = offTime;
        }

        public void setOnLocation(String onLocation) {
            this.onLocation = onLocation;
        }

        public void setOnTime(String onTime) {
            this.onTime = onTime;
        }
    }
}
