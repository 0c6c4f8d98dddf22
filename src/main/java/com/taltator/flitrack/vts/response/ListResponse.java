/*
 * Gson fills result, message and data from a reply. isSuccess compares result with "SUCCESS"
 * exactly, so a null or differently cased result counts as not successful.
 */
package com.taltator.flitrack.vts.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A reply whose data rows are read field by field. failure() stands for any thrown error, so it
 * counts as a connection error.
 */
public class ListResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<JsonObject> data = new ArrayList<>();
    /**
     * Because the field is transient, Gson neither reads nor writes it, so only failure() sets it
     * and a parsed reply always reports false.
     */
    private transient boolean connectionError;

    public boolean isSuccess() {
        return "SUCCESS".equals(result);
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public static ListResponse failure() {
        ListResponse response = new ListResponse();
        response.result = "FAILURE";
        response.connectionError = true;
        return response;
    }
}
