/*
 * Holds the command-status response, one Status for the "immobilize" key and one for the
 * "security" key, which Gson fills by matching each JSON key to a field. Each Status keeps the raw
 * strings and derives two things from them. isSwitchEnable reads status, and sendNewCommandStatus
 * reads currentStatus to choose the command to send next.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class StatusCommandBean {
    @SerializedName("immobilize")
    private Status statusImmobilize;
    @SerializedName("security")
    private Status statusSecurity;

    public Status getStatusImmobilize() {
        return statusImmobilize;
    }

    public Status getStatusSecurity() {
        return statusSecurity;
    }

    public void setStatusImmobilize(Status statusImmobilize) {
        this.statusImmobilize = statusImmobilize;
    }

    public void setStatusSecurity(Status statusSecurity) {
        this.statusSecurity = statusSecurity;
    }

    /**
     * Holds one command's state. The four strings come straight from the JSON keys on their
     * fields.
     */
    public static class Status {
        @SerializedName("current_status")
        private String currentStatus;
        @SerializedName("last_action")
        private String lastAction;
        @SerializedName("message")
        private String message;
        @SerializedName("status")
        private String status;

        public String getCurrentStatus() {
            return currentStatus;
        }

        public String getLastAction() {
            return lastAction;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        /**
         * True only when status matches, ignoring case, one of "--", "success", "fail" or "send".
         * Any other value, such as "pending", gives false. status must be non-null, because
         * equalsIgnoreCase is called on it.
         */
        public boolean isSwitchEnable() {
            return status.equalsIgnoreCase("--") || status.equalsIgnoreCase("success")
                    || status.equalsIgnoreCase("fail") || status.equalsIgnoreCase("send");
        }

        /**
         * Returns the opposite of currentStatus: "ON" or "on" gives "Off", and "off" gives "On".
         * Any other value, including an empty string, falls to the else branch and also gives
         * "On". currentStatus must be non-null, because equalsIgnoreCase is called on it.
         */
        public String sendNewCommandStatus() {
            if (currentStatus.equalsIgnoreCase("on"))
                return "Off";
            else if (currentStatus.equalsIgnoreCase("off"))
                return "On";
            else
                return "On";
        }

        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }

        public void setLastAction(String lastAction) {
            this.lastAction = lastAction;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
