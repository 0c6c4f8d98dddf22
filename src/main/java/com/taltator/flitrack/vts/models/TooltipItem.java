/*
 * Holds one vehicle's status record as parsed by Gson, with each field filled from the JSON key
 * named in its @SerializedName. Keys missing from the JSON leave their fields at Java defaults:
 * null, 0, 0.0 or false. Many string getters swap a null field for a fixed display fallback such
 * as "0", "00:00", "na", "--", "Km/h", "Ltr" or "NODATA", while the rest return the stored value,
 * null included. getFuelportCheck and getAllPortCheck turn the presence of port fields into
 * Android View visibility constants. The nested DRIVER_INFO and TEMPERATURE_DATA classes map the
 * entries of the two list-valued keys.
 */
package com.taltator.flitrack.vts.models;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * There is no explicit constructor, so Gson and callers use the implicit no-argument one. Every
 * setter stores its argument as given, null included, and nothing is validated on write.
 */
public class TooltipItem {

    /**
     * This is a primitive int, so a record without a VEHICLE_ID key reads as 0 rather than null.
     */
    @SerializedName("VEHICLE_ID")
    private int VEHICLE_ID;
    @SerializedName("VEHICLE_NUMBER")
    private String VEHICLE_NUMBER;
    @SerializedName("ALERT")
    private String ALERT;
    @SerializedName("LASTRUNNINGDURATION")
    private String LASTRUNNINGDURATION;
    @SerializedName("SPEED")
    private String SPEED;
    @SerializedName("IGNITIONPORT")
    private String IGNITIONPORT;
    @SerializedName("STOPDURATION")
    private String STOPDURATION;
    @SerializedName("BATTERYPERCENT")
    private String BATTERYPERCENT;
    @SerializedName("SPEEDUNIT")
    private String SPEEDUNIT;
    @SerializedName("NOOFPORT")
    private String NOOFPORT;
    @SerializedName("LOCATION")
    private String LOCATION;
    @SerializedName("GPSPORT")
    private String GPSPORT;
    @SerializedName("DOORPORT")
    private String DOORPORT;
    @SerializedName("FUELPORT")
    private String FUELPORT;
    @SerializedName("ISIMMOBILIZE")
    private String ISIMMOBILIZE;
    /**
     * LAT and LON are primitive doubles, so a record without them reports 0.0, and this class does
     * not tell that apart from a real 0.0 coordinate.
     */
    @SerializedName("LAT")
    private double LAT;
    @SerializedName("LON")
    private double LON;
    @SerializedName("DEVICEMODEL")
    private String DEVICEMODEL;
    @SerializedName("VEHICLESTATUS")
    private String VEHICLESTATUS;
    @SerializedName("LASTRUNNINGDISTANCE")
    private String LASTRUNNINGDISTANCE;
    @SerializedName("FUEL")
    private String FUEL;
    @SerializedName("ODOMETER")
    private String ODOMETER;
    @SerializedName("TRAVELDURATION")
    private String TRAVELDURATION;
    @SerializedName("AVG_SPEED")
    private String AVG_SPEED;
    @SerializedName("TRAVELDISTANCE")
    private String TRAVELDISTANCE;
    @SerializedName("FUELUNIT")
    private String FUELUNIT;
    @SerializedName("IMEINO")
    private String IMEINO;
    @SerializedName("VEHICLETYPE")
    private String VEHICLETYPE;
    @SerializedName("POWERPORT")
    private String POWERPORT;
    @SerializedName("ACPORT")
    private String ACPORT;
    @SerializedName("ISCLUSTER")
    private String ISCLUSTER;
    @SerializedName("IMMOBILIZESTATUS")
    private String IMMOBILIZESTATUS;
    @SerializedName("LASTPARKDURATION")
    private String LASTPARKDURATION;
    @SerializedName("IMMOBILIZE")
    private String IMMOBILIZE;
    @SerializedName("MAX_SPEED")
    private String MAX_SPEED;
    @SerializedName("SECURITYSTATUS")
    private String SECURITYSTATUS;
    @SerializedName("ISSECURITY")
    private String ISSECURITY;
    @SerializedName("DATA_RECEIVED_TIME")
    private String DATA_RECEIVED_TIME;
    /**
     * This stays null when the key is absent, and no empty-list fallback is given anywhere in the
     * class.
     */
    @SerializedName("DRIVER_INFO")
    private ArrayList<DRIVER_INFO> DRIVER_INFO;
    @SerializedName("VEHICLE_LICENCE_EXPIRE")
    private String VEHICLE_LICENCE_EXPIRE;
    @SerializedName("SECURITY")
    private String SECURITY;
    @SerializedName("GENDER")
    private String GENDER;
    @SerializedName("TEMPERATURE_DATA")
    private ArrayList<TEMPERATURE_DATA> TEMPERATURE_DATA;
    @SerializedName("ANGLE")
    private String ANGLE;
    /**
     * This is the only mixed-case key here, and as a boolean it reads false when absent; its
     * accessors are setSpeed and isSpeed.
     */
    @SerializedName("isSpeed")
    private boolean isSpeed;

    public int getVEHICLE_ID() {
        return VEHICLE_ID;
    }

    public void setVEHICLE_ID(int VEHICLE_ID) {
        this.VEHICLE_ID = VEHICLE_ID;
    }

    public String getVEHICLE_NUMBER() {
        return VEHICLE_NUMBER;
    }

    public void setVEHICLE_NUMBER(String VEHICLE_NUMBER) {
        this.VEHICLE_NUMBER = VEHICLE_NUMBER;
    }

    /**
     * A null field reads as "0", but an empty string is not null and is returned unchanged.
     */
    public String getALERT() {
        return ALERT == null ? "0" : ALERT;
    }

    public void setALERT(String ALERT) {
        this.ALERT = ALERT;
    }

    /**
     * A missing duration reads as "00:00"; the STOPDURATION, TRAVELDURATION, LASTPARKDURATION and
     * DATA_RECEIVED_TIME getters use the same fallback.
     */
    public String getLASTRUNNINGDURATION() {
        return LASTRUNNINGDURATION == null ? "00:00" : LASTRUNNINGDURATION;
    }

    public void setLASTRUNNINGDURATION(String LASTRUNNINGDURATION) {
        this.LASTRUNNINGDURATION = LASTRUNNINGDURATION;
    }

    public String getSPEED() {
        return SPEED == null ? "0" : SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    /**
     * All six port getters (ignition, GPS, door, fuel, power, AC) give "na" for null. The
     * visibility checks below read the raw fields instead, so a null port shows "na" here and also
     * counts as absent there.
     */
    public String getIGNITIONPORT() {
        return IGNITIONPORT == null ? "na" : IGNITIONPORT;
    }

    public void setIGNITIONPORT(String IGNITIONPORT) {
        this.IGNITIONPORT = IGNITIONPORT;
    }

    public String getSTOPDURATION() {
        return STOPDURATION == null ? "00:00" : STOPDURATION;
    }

    public void setSTOPDURATION(String STOPDURATION) {
        this.STOPDURATION = STOPDURATION;
    }

    public String getBATTERYPERCENT() {
        return BATTERYPERCENT == null ? "0" : BATTERYPERCENT;
    }

    public void setBATTERYPERCENT(String BATTERYPERCENT) {
        this.BATTERYPERCENT = BATTERYPERCENT;
    }

    /**
     * This falls back to "Km/h" when the key is missing; getFUELUNIT likewise falls back to "Ltr".
     */
    public String getSPEEDUNIT() {
        return SPEEDUNIT == null ? "Km/h" : SPEEDUNIT;
    }

    public void setSPEEDUNIT(String SPEEDUNIT) {
        this.SPEEDUNIT = SPEEDUNIT;
    }

    /**
     * There is no fallback here, so this returns null when NOOFPORT was not sent.
     */
    public String getNOOFPORT() {
        return NOOFPORT;
    }

    public void setNOOFPORT(String NOOFPORT) {
        this.NOOFPORT = NOOFPORT;
    }

    /**
     * A null location is shown as "--".
     */
    public String getLOCATION() {
        return LOCATION == null ? "--" : LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getGPSPORT() {
        return GPSPORT == null ? "na" : GPSPORT;
    }

    public void setGPSPORT(String GPSPORT) {
        this.GPSPORT = GPSPORT;
    }

    public String getDOORPORT() {
        return DOORPORT == null ? "na" : DOORPORT;
    }

    public void setDOORPORT(String DOORPORT) {
        this.DOORPORT = DOORPORT;
    }

    public String getFUELPORT() {
        return FUELPORT == null ? "na" : FUELPORT;
    }

    public void setFUELPORT(String FUELPORT) {
        this.FUELPORT = FUELPORT;
    }

    /**
     * This returns the raw value, which may be null. ISIMMOBILIZE, IMMOBILIZE and IMMOBILIZESTATUS
     * are three separate fields with independent setters.
     */
    public String getISIMMOBILIZE() {
        return ISIMMOBILIZE;
    }

    public void setISIMMOBILIZE(String ISIMMOBILIZE) {
        this.ISIMMOBILIZE = ISIMMOBILIZE;
    }

    public double getLAT() {
        return LAT;
    }

    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public double getLON() {
        return LON;
    }

    public void setLON(double LON) {
        this.LON = LON;
    }

    /**
     * Null becomes "NODATA", a fallback that no other getter in this class uses.
     */
    public String getDEVICEMODEL() {
        return DEVICEMODEL == null ? "NODATA" : DEVICEMODEL;
    }

    public void setDEVICEMODEL(String DEVICEMODEL) {
        this.DEVICEMODEL = DEVICEMODEL;
    }

    /**
     * There is no fallback, so a missing status reads as null.
     */
    public String getVEHICLESTATUS() {
        return VEHICLESTATUS;
    }

    public void setVEHICLESTATUS(String VEHICLESTATUS) {
        this.VEHICLESTATUS = VEHICLESTATUS;
    }

    public String getLASTRUNNINGDISTANCE() {
        return LASTRUNNINGDISTANCE == null ? "0" : LASTRUNNINGDISTANCE;
    }

    public void setLASTRUNNINGDISTANCE(String LASTRUNNINGDISTANCE) {
        this.LASTRUNNINGDISTANCE = LASTRUNNINGDISTANCE;
    }

    public String getFUEL() {
        return FUEL == null ? "0" : FUEL;
    }

    public void setFUEL(String FUEL) {
        this.FUEL = FUEL;
    }

    public String getODOMETER() {
        return ODOMETER == null ? "0" : ODOMETER;
    }

    public void setODOMETER(String ODOMETER) {
        this.ODOMETER = ODOMETER;
    }

    public String getTRAVELDURATION() {
        return TRAVELDURATION == null ? "00:00" : TRAVELDURATION;
    }

    public void setTRAVELDURATION(String TRAVELDURATION) {
        this.TRAVELDURATION = TRAVELDURATION;
    }

    /**
     * Unlike SPEED, AVG_SPEED and MAX_SPEED have no fallback, so callers get null when they are
     * absent.
     */
    public String getAVG_SPEED() {
        return AVG_SPEED;
    }

    public void setAVG_SPEED(String AVG_SPEED) {
        this.AVG_SPEED = AVG_SPEED;
    }

    public String getTRAVELDISTANCE() {
        return TRAVELDISTANCE == null ? "0" : TRAVELDISTANCE;
    }

    public void setTRAVELDISTANCE(String TRAVELDISTANCE) {
        this.TRAVELDISTANCE = TRAVELDISTANCE;
    }

    public String getFUELUNIT() {
        return FUELUNIT == null ? "Ltr" : FUELUNIT;
    }

    public void setFUELUNIT(String FUELUNIT) {
        this.FUELUNIT = FUELUNIT;
    }

    /**
     * A null IMEINO reads as "0", the same fallback as the numeric fields.
     */
    public String getIMEINO() {
        return IMEINO == null ? "0" : IMEINO;
    }

    public void setIMEINO(String IMEINO) {
        this.IMEINO = IMEINO;
    }

    public String getVEHICLETYPE() {
        return VEHICLETYPE;
    }

    public void setVEHICLETYPE(String VEHICLETYPE) {
        this.VEHICLETYPE = VEHICLETYPE;
    }

    public String getPOWERPORT() {
        return POWERPORT == null ? "na" : POWERPORT;
    }

    public void setPOWERPORT(String POWERPORT) {
        this.POWERPORT = POWERPORT;
    }

    public String getACPORT() {
        return ACPORT == null ? "na" : ACPORT;
    }

    public void setACPORT(String ACPORT) {
        this.ACPORT = ACPORT;
    }

    /**
     * This returns the raw value, null when absent.
     */
    public String getISCLUSTER() {
        return ISCLUSTER;
    }

    public void setISCLUSTER(String ISCLUSTER) {
        this.ISCLUSTER = ISCLUSTER;
    }

    /**
     * Returns View.GONE only when FUELPORT is null. Any value, even "" or "na", gives View.VISIBLE.
     */
    public int getFuelportCheck() {
        // A null FUELPORT yields "na" from getFUELPORT but View.GONE here, so the text and the
        // visibility disagree on purpose for the same null.
        if ( FUELPORT != null)
            return View.VISIBLE;
        else
            return View.GONE;
    }

    /**
     * The value is stored as given, and getIMMOBILIZESTATUS returns it with no fallback.
     */
    public void setIMMOBILIZESTATUS(String IMMOBILIZESTATUS) {
        this.IMMOBILIZESTATUS = IMMOBILIZESTATUS;
    }

    public String getIMMOBILIZESTATUS() {
        return IMMOBILIZESTATUS;
    }

    /**
     * Returns View.GONE only when all six port fields are null. One present field gives View.VISIBLE,
     * e.g. only DOORPORT = "1" gives View.VISIBLE. The test uses the raw fields, not the "na"-defaulted getters.
     */
    public int getAllPortCheck() {
        // The && chain stops at the first non-null field. For example, IGNITIONPORT holding the
        // literal string "na" already makes the result VISIBLE, because only null counts as
        // absent.
        if (IGNITIONPORT == null && ACPORT == null && POWERPORT == null && GPSPORT == null && DOORPORT == null && FUELPORT == null) {

            return View.GONE;
        }else{
            return View.VISIBLE;
        }
    }

    /**
     * This writes the field mapped to the "isSpeed" key, which Gson leaves false when the key is
     * missing.
     */
    public void setSpeed(boolean speed) {
        isSpeed = speed;
    }

    public boolean isSpeed() {return isSpeed;}

    public String getLASTPARKDURATION() {
        return LASTPARKDURATION == null ? "00:00" : LASTPARKDURATION;
    }

    public void setLASTPARKDURATION(String LASTPARKDURATION) {
        this.LASTPARKDURATION = LASTPARKDURATION;
    }

    /**
     * This returns this.IMMOBILIZE with no fallback, so it is null when absent.
     */
    public String getIMMOBILIZE() {
        return this.IMMOBILIZE;
    }

    public void setIMMOBILIZE(String IMMOBILIZE) {
        this.IMMOBILIZE = IMMOBILIZE;
    }

    public String getMAX_SPEED() {
        return MAX_SPEED;
    }

    public void setMAX_SPEED(String MAX_SPEED) {
        this.MAX_SPEED = MAX_SPEED;
    }

    /**
     * SECURITYSTATUS, ISSECURITY and SECURITY are separate raw strings, each returned as stored
     * with no default.
     */
    public String getSECURITYSTATUS() {
        return SECURITYSTATUS;
    }

    public void setSECURITYSTATUS(String SECURITYSTATUS) {
        this.SECURITYSTATUS = SECURITYSTATUS;
    }

    public String getISSECURITY() {
        return ISSECURITY;
    }

    public void setISSECURITY(String ISSECURITY) {
        this.ISSECURITY = ISSECURITY;
    }

    /**
     * A null value reads as "00:00", the same fallback as the duration getters.
     */
    public String getDATA_RECEIVED_TIME() {
        return DATA_RECEIVED_TIME == null ? "00:00" : DATA_RECEIVED_TIME;
    }

    public void setDATA_RECEIVED_TIME(String DATA_RECEIVED_TIME) {
        this.DATA_RECEIVED_TIME = DATA_RECEIVED_TIME;
    }

    public String getVEHICLE_LICENCE_EXPIRE() {
        return VEHICLE_LICENCE_EXPIRE;
    }

    public void setVEHICLE_LICENCE_EXPIRE(String VEHICLE_LICENCE_EXPIRE) {
        this.VEHICLE_LICENCE_EXPIRE = VEHICLE_LICENCE_EXPIRE;
    }

    /**
     * This returns the stored list itself, so a caller's changes to it alter this record; it is
     * null when the key is absent.
     */
    public ArrayList<DRIVER_INFO> getDRIVER_INFO() {
        return DRIVER_INFO;
    }

    /**
     * The setter keeps the caller's list object, not a copy, so later edits through either
     * reference are shared.
     */
    public void setDRIVER_INFO(ArrayList<DRIVER_INFO> DRIVER_INFO) {
        this.DRIVER_INFO = DRIVER_INFO;
    }

    public String getSECURITY() {
        return SECURITY;
    }

    public void setSECURITY(String SECURITY) {
        this.SECURITY = SECURITY;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    /**
     * As with getDRIVER_INFO, this returns the stored list by reference, and it is null when
     * absent.
     */
    public ArrayList<TEMPERATURE_DATA> getTEMPERATURE_DATA() {
        return TEMPERATURE_DATA;
    }

    public void setTEMPERATURE_DATA(ArrayList<TEMPERATURE_DATA> TEMPERATURE_DATA) {
        this.TEMPERATURE_DATA = TEMPERATURE_DATA;
    }

    /**
     * ANGLE is kept as a string and returned raw, with no parsing done here.
     */
    public String getANGLE() {
        return ANGLE;
    }

    public void setANGLE(String ANGLE) {
        this.ANGLE = ANGLE;
    }

    /**
     * Maps one element of the DRIVER_INFO JSON array. Its public fields are read and written
     * directly, with no accessors or fallbacks.
     */
    public static class DRIVER_INFO {
        @SerializedName("DRIVER_NO")
        public String DRIVER_NO;
        @SerializedName("DRIVER_NAME")
        public String DRIVER_NAME;
    }

    /**
     * Maps one element of the TEMPERATURE_DATA array. Each entry holds its own port, reading and
     * UNIT strings, and each is null when its key is missing.
     */
    public static class TEMPERATURE_DATA {

        @SerializedName("TEMPERATURE_PORT")
        public String TEMPERATURE_PORT;
        @SerializedName("TEMPERATURE")
        public String TEMPERATURE;
        @SerializedName("UNIT")
        public String UNIT;
    }
}
