/*
 * Holds static state and fixed strings shared across screens: two mutable collections describing
 * the user's screens, the tags that pick which screen MainActivity shows, keys for values passed
 * between screens, and the default privacy policy address. The collections live only in memory for
 * the life of the process; AppSession keeps the stored copy of the screen ids.
 */
package com.taltator.flitrack.vts.extra;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shared constants: the user's screen ids, the screen labels by id, the screen tags (each the
 * English label of its screen), intent extra keys and the privacy policy URL.
 */
public class AppConstants {

    /**
     * Screen ids the signed-in user has rights to.
     */
    public static ArrayList<String> screenIds = new ArrayList<>();

    /**
     * Screen labels by screen id, in drawer order; MainActivity.loadScreenInfo fills it.
     */
    public static LinkedHashMap<String, String> screenNames = new LinkedHashMap<>();

    /**
     * Tags are matched as exact, case-sensitive strings, so a caller such as DefaultDashboard
     * passing TAG_VEHICLE_STATUS to showFragment reaches that screen only while the value stays
     * identical on both sides.
     */
    public static final String TAG_DASHBOARD = "Dashboard";
    public static final String TAG_LIVE_TRACKING = "Live Tracking";
    public static final String TAG_VEHICLE_STATUS = "Vehicle Status";
    public static final String TAG_TRAVEL_SUMMARY = "Travel Summary";
    public static final String TAG_DAILY_TRAVEL_DETAIL = "Daily Travel Detail";
    public static final String TAG_STOPPAGE_SUMMARY = "Stoppage Summary";
    public static final String TAG_DISTANCE_SUMMARY = "Distance Summary";
    public static final String TAG_ALERT = "Alert";
    public static final String TAG_SUPPORT = "Support";
    public static final String TAG_SYSTEM_LOG = "System Log";
    public static final String TAG_GPS_DEVICE = "GPS Device";
    public static final String TAG_FUEL_GRAPH = "Fuel Graph";
    public static final String TAG_TEMPERATURE_REPORT = "Temperature Report";
    public static final String TAG_DIGITAL_PORT_SUMMARY = "Digital Port Summary";
    public static final String TAG_PETROL_MAN_REPORT = "Petrol Man Report";
    public static final String TAG_RAILWAY_EMPLOYEE_REPORT = "Railway Employee Report";
    public static final String TAG_WEAPON_TRACKING = "Weapon Tracking";
    public static final String TAG_RF_ID_REPORT = "RF ID Report";
    public static final String TAG_MACHINE_SUMMARY = "Machine Summary";
    public static final String TAG_NEAR_BY_VEHICLE = "Near By Vehicle";

    /**
     * Keys for extras passed in Intents or Bundles; sender and receiver must use the same
     * constant, because a lookup under a different key finds nothing and returns null for a
     * String.
     */
    public static final String EXTRA_ITEM = "item";
    public static final String EXTRA_FROM_DATE = "from_date";
    public static final String EXTRA_TO_DATE = "to_date";
    public static final String EXTRA_TEMPERATURE_DETAIL_ITEM = "temperature_detail_item";
    public static final String EXTRA_PORT_ID = "port_id";
    public static final String EXTRA_OBJECT_ID = "object_id";

    /**
     * Used by AppSession.getPrivacyPolicyUrl as the fallback when no URL has been stored.
     */
    public static final String PRIVACY_POLICY_URL = "https://zivotrack.example/privacy-policy";
}
