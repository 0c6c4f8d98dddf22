/*
 * One point of a replayed path, filled by Gson from short JSON keys into public fields with no
 * accessors. Only lat and lng are numbers; every other value is kept as the raw string received.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class PlayPathItem {
    /**
     * The JSON key is "lon", but the field is named lng.
     */
    @SerializedName(value = "lon")
    public double lng;

    @SerializedName(value = "lat")
    public double lat;

    @SerializedName(value = "spd")
    public String spd;

    @SerializedName(value = "spdUnit")
    public String spdUnit;

    @SerializedName(value = "agl")
    public String agl;

    @SerializedName(value = "tm")
    public String tm;

    @SerializedName(value = "loc")
    public String loc;

    @SerializedName(value = "millis")
    public String millis;

    @SerializedName(value = "km")
    public String km;

    @SerializedName(value = "sts")
    public String sts;

}
