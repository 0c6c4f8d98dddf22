/*
 * Holds a user's permission and preference record, parsed by Gson from the keys named in
 * @SerializedName. Each field is public and also has a plain getter and setter that read or assign
 * it directly, with no fallback, parsing or validation. The @Expose markers matter only when the
 * Gson instance is built to require them; in that mode only annotated fields are read or written,
 * and every field here carries the annotation. The three boolean flags default to false when their
 * keys are absent, and every string and list defaults to null.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nothing in this class interprets the rights strings; they are stored and returned exactly as
 * received.
 */
public class UserRights {

    /**
     * Because the default is false, a response without this key cannot be told apart here from one
     * that sends false.
     */
    @SerializedName("bIsValidUser")
    @Expose
    public boolean bIsValidUser;
    /**
     * Reseller, transporter, location, vehicle and company rights are each one opaque string, and
     * no splitting or lookup is done on them here.
     */
    @SerializedName("sResellerRights")
    @Expose
    public String sResellerRights;
    @SerializedName("sTransporterRights")
    @Expose
    public String sTransporterRights;
    @SerializedName("sUserDateFormate")
    @Expose
    public String sUserDateFormate;
    @SerializedName("sLocationRights")
    @Expose
    public String sLocationRights;
    @SerializedName("sVehiclerights")
    @Expose
    public String sVehiclerights;
    @SerializedName("sCompanyRigts")
    @Expose
    public String sCompanyRigts;
    /**
     * Project ids come in two shapes: sNonSmartProjectIds and sSmartProjectIds are single strings,
     * and alNONSmartProjectIds and alSmartProjectIds are lists. Nothing keeps each pair in step,
     * so a setter updates only its own field.
     */
    @SerializedName("sNonSmartProjectIds")
    @Expose
    public String sNonSmartProjectIds;
    @SerializedName("sSmartProjectIds")
    @Expose
    public String sSmartProjectIds;
    /**
     * This flag sits beside the smart and non-smart id fields, but nothing in this class ties its
     * value to which of them are filled.
     */
    @SerializedName("bIsSmartProject")
    @Expose
    public boolean bIsSmartProject;
    /**
     * Lists are held by reference, so the getter returns and the setter stores the same List
     * object, and changes made through either are shared.
     */
    @SerializedName("alNONSmartProjectIds")
    @Expose
    public List<String> alNONSmartProjectIds;
    @SerializedName("alSmartProjectIds")
    @Expose
    public List<String> alSmartProjectIds;
    @SerializedName("sColummn")
    @Expose
    public String sColummn;
    @SerializedName("sAlertRights")
    @Expose
    public String sAlertRights;
    @SerializedName("sVehicleTypeRights")
    @Expose
    public String sVehicleTypeRights;
    @SerializedName("sUserLevelRights")
    @Expose
    public String sUserLevelRights;
    /**
     * Date format, time format and time zone are plain strings; no format or zone is checked or
     * applied here.
     */
    @SerializedName("sUserTimeFormate")
    @Expose
    public String sUserTimeFormate;
    /**
     * This flag is separate from bIsValidUser, and the class neither sets one from the other nor
     * checks them against each other.
     */
    @SerializedName("bIsValidAdminUser")
    @Expose
    public boolean bIsValidAdminUser;
    @SerializedName("sAdminRights")
    @Expose
    public String sAdminRights;
    @SerializedName("sUserTimeZone")
    @Expose
    public String sUserTimeZone;

    /**
     * Accessor names keep the field prefixes, for example getsAdminRights for sAdminRights and
     * isbIsValidUser for bIsValidUser. Because the fields are also public, callers can bypass
     * these methods entirely.
     */
    public List<String> getAlNONSmartProjectIds() {
        return alNONSmartProjectIds;
    }

    public List<String> getAlSmartProjectIds() {
        return alSmartProjectIds;
    }

    public String getsAdminRights() {
        return sAdminRights;
    }

    public String getsAlertRights() {
        return sAlertRights;
    }

    public String getsColummn() {
        return sColummn;
    }

    public String getsCompanyRigts() {
        return sCompanyRigts;
    }

    public String getsLocationRights() {
        return sLocationRights;
    }

    public String getsNonSmartProjectIds() {
        return sNonSmartProjectIds;
    }

    public String getsResellerRights() {
        return sResellerRights;
    }

    public String getsSmartProjectIds() {
        return sSmartProjectIds;
    }

    public String getsTransporterRights() {
        return sTransporterRights;
    }

    public String getsUserDateFormate() {
        return sUserDateFormate;
    }

    public String getsUserLevelRights() {
        return sUserLevelRights;
    }

    public String getsUserTimeFormate() {
        return sUserTimeFormate;
    }

    public String getsUserTimeZone() {
        return sUserTimeZone;
    }

    public String getsVehicleTypeRights() {
        return sVehicleTypeRights;
    }

    public String getsVehiclerights() {
        return sVehiclerights;
    }

    /**
     * This returns the bIsSmartProject flag unchanged, false when the key was missing.
     */
    public boolean isbIsSmartProject() {
        return bIsSmartProject;
    }

    public boolean isbIsValidAdminUser() {
        return bIsValidAdminUser;
    }

    public boolean isbIsValidUser() {
        return bIsValidUser;
    }

    /**
     * This replaces the list reference; the single-string sNonSmartProjectIds is left as it was.
     */
    public void setAlNONSmartProjectIds(List<String> alNONSmartProjectIds) {
        this.alNONSmartProjectIds = alNONSmartProjectIds;
    }

    public void setAlSmartProjectIds(List<String> alSmartProjectIds) {
        this.alSmartProjectIds = alSmartProjectIds;
    }

    public void setbIsSmartProject(boolean bIsSmartProject) {
        this.bIsSmartProject = bIsSmartProject;
    }

    public void setbIsValidAdminUser(boolean bIsValidAdminUser) {
        this.bIsValidAdminUser = bIsValidAdminUser;
    }

    public void setbIsValidUser(boolean bIsValidUser) {
        this.bIsValidUser = bIsValidUser;
    }

    public void setsAdminRights(String sAdminRights) {
        this.sAdminRights = sAdminRights;
    }

    public void setsAlertRights(String sAlertRights) {
        this.sAlertRights = sAlertRights;
    }

    public void setsColummn(String sColummn) {
        this.sColummn = sColummn;
    }

    public void setsCompanyRigts(String sCompanyRigts) {
        this.sCompanyRigts = sCompanyRigts;
    }

    public void setsLocationRights(String sLocationRights) {
        this.sLocationRights = sLocationRights;
    }

    public void setsNonSmartProjectIds(String sNonSmartProjectIds) {
        this.sNonSmartProjectIds = sNonSmartProjectIds;
    }

    public void setsResellerRights(String sResellerRights) {
        this.sResellerRights = sResellerRights;
    }

    public void setsSmartProjectIds(String sSmartProjectIds) {
        this.sSmartProjectIds = sSmartProjectIds;
    }

    public void setsTransporterRights(String sTransporterRights) {
        this.sTransporterRights = sTransporterRights;
    }

    public void setsUserDateFormate(String sUserDateFormate) {
        this.sUserDateFormate = sUserDateFormate;
    }

    public void setsUserLevelRights(String sUserLevelRights) {
        this.sUserLevelRights = sUserLevelRights;
    }

    public void setsUserTimeFormate(String sUserTimeFormate) {
        this.sUserTimeFormate = sUserTimeFormate;
    }
    
    /**
     * The zone string is stored as given, with no check that it names a real time zone.
     */
    public void setsUserTimeZone(String sUserTimeZone) {
        this.sUserTimeZone = sUserTimeZone;
    }

    public void setsVehicleTypeRights(String sVehicleTypeRights) {
        this.sVehicleTypeRights = sVehicleTypeRights;
    }

    public void setsVehiclerights(String sVehiclerights) {
        this.sVehiclerights = sVehiclerights;
    }
}
