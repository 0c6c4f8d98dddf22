/*
 * Gson model for one date of digital-port events with lower-case keys. Each event has start and
 * end times, start and end locations, a duration and an is_open flag.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DigitalPortDetailItemNew  {
    @Expose
    @SerializedName("DATE")
    private String date;
    @Expose
    @SerializedName("events")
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

    /**
     * Unlike DigitalPortDetailItem, neither this class nor its outer class is Serializable, so
     * these objects cannot be put into an Intent as Serializable extras.
     */
    public static class Events {
        @Expose
        @SerializedName("duration")
        private String duration;

        @Expose
        @SerializedName("end_location")
        private String endLocation;

        @Expose
        @SerializedName("end_time")
        private String endTime;

        /**
         * A missing is_open key leaves this primitive false rather than null. Gson reads the field
         * directly, so the getIsOpen and setIsOpen names make no difference to it.
         */
        @Expose
        @SerializedName("is_open")
        private boolean isOpen;

        @Expose
        @SerializedName("start_location")
        private String startLocation;

        @Expose
        @SerializedName("start_time")
        private String startTime;

        public String getDuration() {
            return duration;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean getIsOpen() {
            return isOpen;
        }

        public String getStartLocation() {
            return startLocation;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsOpen(boolean open) {
            isOpen = open;
        }

        public void setStartLocation(String startLocation) {
            this.startLocation = startLocation;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
