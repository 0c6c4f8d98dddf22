/*
 * The envelope Gson fills for each typed reply. result and message report the outcome, and data
 * holds the payload typed by T, in practice a list of models. The remaining fields are the extras
 * a login reply carries.
 */
package com.taltator.flitrack.vts.response;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose data is read into models. The login reply also carries what the session needs.
 */
public class ApiResponse<T> {
    /**
     * The fields are public and Gson writes them directly. The getters return the same values.
     */
    @SerializedName("result")
    public String result;
    @SerializedName("message")
    public String message;
    @SerializedName("language")
    public String language;
    @SerializedName("local_message")
    public String localMessage;
    /**
     * Typed by the ApiService method that returns this envelope; for example, getNotifications
     * yields a list of NotificationItem.
     */
    @SerializedName("data")
    public T data;
    @SerializedName("api_key")
    public String apiKey;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("date_format")
    public String dateFormat;
    @SerializedName("project_id")
    public String projectId;

    public String getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
