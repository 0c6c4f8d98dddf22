/*
 * Gson model for a vehicle's digital-port summary: the vehicle id and number, totals of attached
 * ports and events, and a list of ports with their open and close counts and durations. Every
 * count and duration arrives as a String, so code that sums or compares them must parse them first
 * and handle null for absent keys.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DigitalPortSummaryItem  {
    @Expose
    @SerializedName("PORTS")
    private ArrayList<Ports> ports;
    /**
     * TOTAL_ATTACHED_PORTS and TOTAL_EVENTS are separate values from the response; nothing here
     * checks them against the size or contents of ports.
     */
    @Expose
    @SerializedName("TOTAL_ATTACHED_PORTS")
    private String totalAttachedPorts;
    @Expose
    @SerializedName("TOTAL_EVENTS")
    private String totalEvents;
    @Expose
    @SerializedName("VEHICLE_ID")
    private String vehicleId;
    @Expose
    @SerializedName("VEHICLE_NO")
    private String vehicleNo;

    /**
     * Returns the list Gson built, so changes made through it alter this object; it is null when
     * PORTS is absent.
     */
    public ArrayList<Ports> getPorts() {
        return ports;
    }

    public String getTotalAttachedPorts() {
        return totalAttachedPorts;
    }

    public String getTotalEvents() {
        return totalEvents;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setPorts(ArrayList<Ports> ports) {
        this.ports = ports;
    }

    public void setTotalAttachedPorts(String totalAttachedPorts) {
        this.totalAttachedPorts = totalAttachedPorts;
    }

    public void setTotalEvents(String totalEvents) {
        this.totalEvents = totalEvents;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Figures for one port. EVENTS here is a single String, unlike the event lists in the two
     * detail models.
     */
    public static class Ports {
        @Expose
        @SerializedName("CLOSE_DURATION")
        private String closeDuration;

        @Expose
        @SerializedName("EVENTS")
        private String events;

        @Expose
        @SerializedName("NO_OF_CLOSE")
        private String noOfClose;

        @Expose
        @SerializedName("NO_OF_OPEN")
        private String noOfOpen;

        @Expose
        @SerializedName("OPEN_DURATION")
        private String openDuration;
        /**
         * PORT and PORT_NO are two separate strings, and nothing here ties one to the other.
         */
        @Expose
        @SerializedName("PORT")
        private String port;
        @Expose
        @SerializedName("PORT_NO")
        private String portNo;

        public String getCloseDuration() {
            return closeDuration;
        }

        public String getEvents() {
            return events;
        }

        public String getNoOfClose() {
            return noOfClose;
        }

        public String getNoOfOpen() {
            return noOfOpen;
        }

        public String getOpenDuration() {
            return openDuration;
        }

        public String getPort() {
            return port;
        }

        public String getPortNo() {
            return portNo;
        }

        public void setCloseDuration(String closeDuration) {
            this.closeDuration = closeDuration;
        }

        public void setEvents(String events) {
            this.events = events;
        }

        public void setNoOfClose(String noOfClose) {
            this.noOfClose = noOfClose;
        }

        public void setNoOfOpen(String noOfOpen) {
            this.noOfOpen = noOfOpen;
        }

        public void setOpenDuration(String openDuration) {
            this.openDuration = openDuration;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setPortNo(String portNo) {
            this.portNo = portNo;
        }
    }
}
