/*
 * Maps one vehicle entry from JSON through Gson and keeps every value, the id included, as a
 * string. Each of the six private fields has a getter and setter that only read or assign, so a
 * missing key leaves its field null and nothing is converted or checked.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class VehicleServiceBean {

    /**
     * Unlike TooltipItem, the id key here is VEHICLEID, and it is a String, not an int.
     */
    @SerializedName("VEHICLEID")
    private String vehicleId;
    @SerializedName("VEHICLETYPE")
    private String vehicletype;
    @SerializedName("CF")
    private String cf;
    @SerializedName("INSURANCE")
    private String insurance;
    @SerializedName("TAX")
    private String tax;
    @SerializedName("VEHICLENO")
    private String vehicleNo;

    public String getCf() {
        return cf;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getTax() {
        return tax;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setCf(String cf) {
        this.cf = cf;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }
}
