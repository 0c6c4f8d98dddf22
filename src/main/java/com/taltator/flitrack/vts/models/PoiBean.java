/*
 * A point of interest read from JSON. getPosition combines its boxed coordinates into a Google
 * Maps LatLng.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;
import com.google.android.gms.maps.model.LatLng;

public class PoiBean {
    /**
     * Boxed Double, so a missing LAT or LON key leaves null instead of 0.0.
     */
    @SerializedName(value = "LAT")
    private Double lat;

    @SerializedName(value = "LON")
    private Double lon;

    @SerializedName(value = "IMAGEID")
    private String imageid;

    @SerializedName(value = "NAME")
    private String poiName;

    @SerializedName(value = "ADDRESSBOOKID")
    private String addressbookid;

    public String getAddressbookid() {
        return addressbookid;
    }

    public String getImageid() {
        return imageid;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getPoiName() {
        return poiName;
    }

    /**
     * Unboxes lat and lon, so a null in either throws NullPointerException. A new LatLng is built
     * on every call.
     */
    public LatLng getPosition(){
        return new LatLng(lat,lon);
    }

    public void setAddressbookid(String addressbookid) {
        this.addressbookid = addressbookid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
