/*
 * Holds one alert as Gson reads it from getNotifications. AlertReport lists these alerts and, when
 * a row is deleted, sends this alert's notificationId to deleteNotification.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

/**
 * One alert of the user, read by Gson. millis is the alert time in milliseconds as a string, or
 * "" when the alert has no time; notification_id identifies it for deletion on the server.
 */
public class NotificationItem {
    @SerializedName("notification_id")
    private String notificationId;

    /**
     * Kept as text, so a caller must handle the empty case before parsing it to a long.
     */
    @SerializedName("millis")
    private String millis;

    @SerializedName("vehicle_no")
    private String vehicleNo;

    @SerializedName("comment")
    private String comment;

    @SerializedName("alert_type")
    private String alertType;

    public String getNotificationId() {
        return notificationId;
    }

    public String getMillis() {
        return millis;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getComment() {
        return comment;
    }

    public String getAlertType() {
        return alertType;
    }
}
