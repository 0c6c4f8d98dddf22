/*
 * Keeps one SharedPreferences file, "app_session", behind a singleton, with typed getters and
 * setters for server, user, setting and parking values. Setters write with apply, so the new value
 * is visible to later reads at once while the disk write happens in the background. Lists are
 * stored as comma-joined strings and split on read. The parked vehicle ids are also cached in a
 * field, which setParkingMode(false) writes back and clearSession drops. clearSession removes
 * every key except the server ones, which is why those keys share a prefix.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's stored state: the activated server, the signed-in user, settings, and parking mode.
 */
public class AppSession {
    /**
     * The "server_" prefix on these keys matters: clearSession keeps every key that starts with
     * it, so the URL and the activation flag survive logout.
     */
    private static final String SERVER_URL = "server_url";
    private static final String SERVER_ACTIVATED = "server_activated";
    private static final String APP_PACKAGE = "app_package";
    private static final String SCREEN_IDS = "screen_ids";
    private static final String PARKED_VEHICLE_IDS = "parked_vehicle_ids";
    private static AppSession instance;
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Cache of the parked ids; null means not yet read from preferences, so the next
     * getParkedVehicleIds reloads them.
     */
    private ArrayList<String> parkedVehicleIds;

    private AppSession(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_session", Context.MODE_PRIVATE);
    }

    public static AppSession getInstance(Context context) {
        // Compares by reference with the stored application context, so activity contexts from the
        // same app all share one instance; a new one is built only when none exists or the
        // application context differs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Holding the application context rather than the caller's keeps an activity from
            // being retained by this static field.
            instance = new AppSession(context.getApplicationContext());
        }
        return instance;
    }

    private String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void put(String key, String value) {
        // apply is asynchronous: reads through this object see the value at once, but a process
        // killed right after may not have it on disk.
        preferences.edit().putString(key, value).apply();
    }

    private static ArrayList<String> split(String joined) {
        // Null or "" gives an empty list; otherwise the string is split on commas, e.g. "3,7,12"
        // gives [3, 7, 12]. Wrapping Arrays.asList gives a fresh list that can grow, and ids must
        // not contain commas.
        return joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    public void setServerUrl(String url) { put(SERVER_URL, url); }
    /**
     * Falls back to the default_server_url string resource until setServerUrl stores a value.
     */
    public String getServerUrl() { return get(SERVER_URL, context.getString(R.string.default_server_url)); }

    public void saveServerInfo(String name, String serverName, String ip, String senderId) {
        // All four fields and the activation flag go in one edit, so they are written together.
        // The server_ keys and sender_id are all kept by clearSession.
        preferences.edit().putString("server_key", name).putString("server_name", serverName).putString("server_ip", ip)
                .putString("sender_id", senderId).putBoolean(SERVER_ACTIVATED, true).apply();
    }

    public boolean isServerActivated() { return preferences.getBoolean(SERVER_ACTIVATED, false); }
    public void setServerActivated(boolean activated) { preferences.edit().putBoolean(SERVER_ACTIVATED, activated).apply(); }
    public void setPackageName(String packageName) { put(APP_PACKAGE, packageName); }
    public String getAppPackage() { return get(APP_PACKAGE, ""); }

    public void setUserName(String value) { put("user_name", value); }
    public String getUserName() { return get("user_name", ""); }
    public void setPassword(String value) { put("password", value); }
    public String getPassword() { return get("password", ""); }
    public void setUserId(String value) { put("user_id", value); }
    public String getUserId() { return get("user_id", ""); }
    public void setApiKey(String value) { put("api_key", value); }
    public String getApiKey() { return get("api_key", ""); }
    public void setSessionId(String value) { put("session_id", value); }
    public String getSessionId() { return get("session_id", ""); }
    /** There is no push service, so there is no device token. */
    public String getDeviceToken() { return ""; }
    public void setDisplayName(String value) { put("display_name", value); }
    public String getDisplayName() { return get("display_name", ""); }
    public void setGroupId(int value) { preferences.edit().putInt("group_id", value).apply(); }
    public int getGroupId() { return preferences.getInt("group_id", 0); }
    public void setCompanyName(String value) { put("company_name", value); }
    public String getCompanyName() { return get("company_name", ""); }
    public void setProjectId(String value) { put("project_id", value); }
    public String getProjectId() { return get("project_id", ""); }
    public void setDateFormat(String value) { put("date_format", value); }
    public String getDateFormat() { return get("date_format", "dd-MM-yyyy"); }
    public void setTimeFormat(String value) { put("time_format", value); }
    public String getTimeFormat() { return get("time_format", "HH:mm:ss"); }
    public void setPrivacyPolicyUrl(String value) { put("privacy_policy_url", value); }
    public String getPrivacyPolicyUrl() { return get("privacy_policy_url", AppConstants.PRIVACY_POLICY_URL); }
    /**
     * Stored comma-joined; getScreenIds builds a new list on every call, so changing the returned
     * list does not change what is stored.
     */
    public void setScreenInfo(ArrayList<String> screenIds) { put(SCREEN_IDS, TextUtils.join(",", screenIds)); }
    public ArrayList<String> getScreenIds() { return split(get(SCREEN_IDS, "")); }

    /** 0 normal, 1 hybrid, 2 satellite, 3 terrain. */
    public int getMapType() { return preferences.getInt("map_type", 0); }
    public void setMapType(int mapType) { preferences.edit().putInt("map_type", mapType).apply(); }
    public boolean isLiveMode() { return preferences.getBoolean("live_mode", true); }
    public void setLiveMode(boolean liveMode) { preferences.edit().putBoolean("live_mode", liveMode).apply(); }
    /**
     * The id is stored as a string and parsed on each read; a non-numeric value saved by
     * setDefaultScreenId makes Integer.parseInt throw NumberFormatException.
     */
    public int getDefaultScreenId() { return Integer.parseInt(get("default_screen_id", "0")); }
    public void setDefaultScreenId(String screenId) { put("default_screen_id", screenId); }

    public void setOpenedFrom(String value) { put("opened_from", value); }
    public String getTrackingFilter() { return get("tracking_filter", ""); }
    public void setTrackingFilter(String status) { put("tracking_filter", status); }
    /**
     * The empty string means no filter, the same value getTrackingFilter returns when nothing was
     * set.
     */
    public void resetTrackingFilter() { setTrackingFilter(""); }
    public void setSelectedObjectId(String value) { put("selected_object_id", value); }
    public void setFilterValue(String value) { put("filter_value", value); }

    public void setParkedVehicleIds(ArrayList<String> ids) {
        // The caller's own list becomes the cache, so later changes the caller makes to it show in
        // getParkedVehicleIds. Those changes are written to disk only by another set call or by
        // setParkingMode(false).
        parkedVehicleIds = ids;
        put(PARKED_VEHICLE_IDS, TextUtils.join(",", ids));
    }

    /** The list itself, so a caller that clears it clears the parked ids. */
    public ArrayList<String> getParkedVehicleIds() {
        if (parkedVehicleIds == null) {
            // Loaded from preferences once; after that the same list object is returned until
            // setParkedVehicleIds replaces it or clearSession drops it.
            parkedVehicleIds = split(get(PARKED_VEHICLE_IDS, ""));
        }
        return parkedVehicleIds;
    }
    public void setParkedVehicles(String json) { put("parked_vehicles", json); }
    /**
     * Unlike the other string getters, this defaults to null rather than "", so callers must
     * handle null before parsing.
     */
    public String getParkedVehicles() { return get("parked_vehicles", null); }
    public void setParkingMode(boolean parkingMode) {
        SharedPreferences.Editor editor = preferences.edit().putBoolean("parking_mode", parkingMode);
        if (!parkingMode) {
            // Turning parking mode off also stores the cached ids in the same edit, so changes
            // made to the returned list are persisted together with the flag.
            editor.putString(PARKED_VEHICLE_IDS, TextUtils.join(",", getParkedVehicleIds()));
        }
        editor.apply();
    }
    public boolean isParkingMode() { return preferences.getBoolean("parking_mode", false); }

    /**
     * Forgets the user; the activated server stays, so login can follow logout at once.
     */
    public void clearSession() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removals are staged in the editor while the loop reads the key set, and take effect only
        // at apply after the loop.
        for (String key : preferences.getAll().keySet()) {
            // Kept keys: every server_ key (url, activation flag, key, name, ip), sender_id and
            // app_package. Everything else is removed, including settings such as the map type and
            // date format.
            if (!key.startsWith("server_") && !key.equals("sender_id") && !key.equals(APP_PACKAGE)) {
                editor.remove(key);
            }
        }
        editor.apply();
        parkedVehicleIds = null;
    }
}
