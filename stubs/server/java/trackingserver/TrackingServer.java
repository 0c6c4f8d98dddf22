/*
 * Stand-in for the vehicle-tracking server that the app talks to, which can't be had here.
 * A plain JDK HTTP server on 127.0.0.1 answering every ApiService action (a form POST to /api whose
 * field "action" names it) from the data file stubs/server/data.json, by the request's own fields.
 * Vehicles move along their stored routes with the clock; every report is computed from those
 * positions, from each vehicle's status schedule and from readings generated from the vehicle and the time.
 * Run: java -cp <classes>:<gson.jar> trackingserver.TrackingServer [port, default 8787] [data file]
 * Tests: TrackingServer server = TrackingServer.start(0); ... server.url() ... server.stop();
 */
package trackingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrackingServer {
    static final String DATE = "dd-MM-yyyy HH:mm:ss";
    static final long MINUTE = 60000L;
    static final long READING_STEP = 10 * MINUTE;
    static final double TANK_LITRES = 60, LITRES_PER_KM = 0.12;

    private final HttpServer http;
    private final JsonObject db;
    private int sessionCount;

    /** A refused request: answered FAILURE with this message. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** One position fix of a vehicle; metres = distance run along the route since the day start. */
    static class Fix {
        long t;
        double lat, lon, angle, speed, metres;
        String status;
    }

    /** A stop: arrival and departure fix, and the km travelled since the previous stop. */
    static class Stop {
        Fix arrive, depart;
        double kmBefore;
    }

    /** What a vehicle did in a time range, from its fixes one minute apart. */
    static class Stats {
        long runMs, idleMs, stopMs, inactiveMs;
        double km, maxSpeed;
        List<Fix> fixes = new ArrayList<>();
        List<Stop> stops = new ArrayList<>();

        double avgSpeed() {
            return runMs == 0 ? 0 : r2(km / (runMs / 3600000.0));
        }
    }

    private TrackingServer(HttpServer http, JsonObject db) {
        this.http = http;
        this.db = db;
    }

    public static TrackingServer start(int port) throws IOException {
        return start(port, "stubs/server/data.json");
    }

    public static TrackingServer start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject db = new JsonParser().parse(json).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        TrackingServer server = new TrackingServer(http, db);
        http.createContext("/api", server::handle);
        http.createContext("/privacy-policy", server::privacyPolicy);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        System.out.println("Tracking server listening on " + start(port, file).url());
    }

    // ---- HTTP ----

    /** The page that the login reply's PRIVACYPOLICYURL points at. */
    private void privacyPolicy(HttpExchange exchange) throws IOException {
        byte[] bytes = ("<html><body>" + str(db, "privacy_policy") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            reply = dispatch(form(readBody(exchange.getRequestBody())));
        } catch (Refusal r) {
            reply = reply("FAILURE", r.getMessage(), new JsonArray());
        } catch (Exception e) {
            e.printStackTrace();
            reply = reply("FAILURE", "Server error: " + e, new JsonArray());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    private JsonObject dispatch(Map<String, String> p) {
        String action = field(p, "action");
        switch (action) {
            case "getToConnectStatus": return connectStatus(p);
            case "doLogin": return login(p);
            case "doLogout": user(p); return success(new JsonArray());
            case "getLiveTrackingData": return liveTracking(p);
            case "getToolTipData": return tooltip(p);
            case "getCommandHistory": return commandHistory(p);
            case "getMobileTemperatureSummary": return temperatureSummary(p);
            case "getMobileTemperatureDetail": return temperatureDetail(p);
            case "getMobileTemperatureDetailSummary": return temperatureReadings(p);
            case "getNotifications": return notifications(p);
            case "deleteNotification": return deleteNotification(p);
            case "getDistanceSummary": return distanceSummary(p);
            case "getMachineSummary": return machineSummary(p);
            case "getGpsDevices": return gpsDevices(p);
            case "updateVehicleName": return updateVehicleName(p);
            case "getPetrolManReport": return petrolManReport(p);
            case "getRailwayEmployeeSummary": return railwaySummary(p);
            case "getRailwayEmployeeDetail": return railwayDetail(p);
            case "getTravelSummary": return travelSummary(p, false);
            case "getDailyTravelDetail": return travelSummary(p, true);
            case "getStoppageSummary": return stoppageSummary(p);
            case "getDigitalPortSummary": return digitalPortSummary(p);
            case "getFuelGraph": return fuelGraph(p);
            case "getRfIdReport": return rfIdReport(p);
            case "getPoiList": return poiList(p);
            default: throw new Refusal("Unknown action");
        }
    }

    // ---- actions: connection, login, live data ----

    private JsonObject connectStatus(Map<String, String> p) {
        String name = field(p, "server_name").trim();
        for (JsonElement server : db.getAsJsonArray("servers")) {
            for (JsonElement known : server.getAsJsonObject().getAsJsonArray("names")) {
                if (known.getAsString().equalsIgnoreCase(name)) {
                    return success(list(obj("SERVERNAME", known.getAsString(),
                            "IPADDRESS", http.getAddress().getAddress().getHostAddress(), "SERVERURL", url(),
                            "SENDERID", str(server.getAsJsonObject(), "sender_id"))));
                }
            }
        }
        throw new Refusal("Invalid server name");
    }

    private JsonObject login(Map<String, String> p) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "user_name").equalsIgnoreCase(field(p, "user_name").trim()) && str(u, "password").equals(field(p, "password"))) {
                JsonArray screens = u.getAsJsonArray("screen_ids");
                JsonObject rights = obj("sUserName", str(u, "user_name"), "sUserId", str(u, "user_id"), "bIsValidUser", true,
                        "sUserDateFormate", str(u, "date_format"), "sUserTimeFormate", str(u, "time_format"),
                        "sUserTimeZone", java.util.TimeZone.getDefault().getID());
                JsonObject detail = obj("USERNAME", str(u, "user_name"), "USERID", str(u, "user_id"),
                        "USERGROUPID", str(u, "group_id"), "USERTYPE", "user", "ACTIVATED", true,
                        "STARTUPSCREEN", screens.size() == 0 ? "" : screens.get(0).getAsString(), "SCREENINFO", screens.deepCopy(),
                        "PRIVACYPOLICYURL", url() + "privacy-policy", "TIME_ZONE", java.util.TimeZone.getDefault().getID(), "TIMEFORMAT", str(u, "time_format").startsWith("HH") ? "24" : "12",
                        "SERVER_TIME", System.currentTimeMillis(), "is_smooth", true, "restrict_change_password", false,
                        "geofence_tooltip", false, "USERRIGHTS", rights);
                JsonObject reply = reply("SUCCESS", "Login successful", list(detail));
                reply.addProperty("api_key", str(u, "api_key"));
                reply.addProperty("session_id", "S" + str(u, "user_id") + "-" + (++sessionCount));
                reply.addProperty("display_name", str(u, "display_name"));
                reply.addProperty("company_name", str(u, "company_name"));
                reply.addProperty("date_format", str(u, "date_format"));
                reply.addProperty("project_id", str(u, "project_id"));
                reply.addProperty("language", "en");
                return reply;
            }
        }
        throw new Refusal("Invalid user name or password");
    }

    private JsonObject liveTracking(Map<String, String> p) {
        JsonObject u = userByKey(p);
        String ids = field(p, "vehicle_id").trim(), status = field(p, "status").trim();
        List<String> wanted = Arrays.asList(ids.split("\\s*,\\s*"));
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            if (!ids.isEmpty() && !ids.equals("0") && !wanted.contains(str(v, "id"))) continue;
            Fix f = fix(v, now);
            if (!status.isEmpty() && !status.equalsIgnoreCase("TOTAL") && !status.equalsIgnoreCase("ALL")
                    && !status.equalsIgnoreCase(f.status)) continue;
            if (!field(p, "radius").isEmpty() && !field(p, "latitude").isEmpty() && !field(p, "longitude").isEmpty()
                    && metres(f.lat, f.lon, dbl(p, "latitude"), dbl(p, "longitude")) > dbl(p, "radius") * 1000) continue;
            data.add(obj("VEHICLE_ID", v.get("id").getAsInt(), "VEHICLE_NUMBER", str(v, "number"),
                    "VEHICLESTATUS", f.status, "VEHICLETYPE", str(v, "type"), "LAT", r6(f.lat), "LON", r6(f.lon),
                    "ANGLE", r2(f.angle), "SPEED", num0(f.speed), "SPEEDUNIT", "km/h", "LOCATION", place(f.lat, f.lon),
                    "IMEINO", str(v, "imei"), "DATETIME", fmt(DATE, now)));
        }
        return success(data);
    }

    private JsonObject tooltip(Map<String, String> p) {
        JsonObject u = userByKey(p);
        JsonObject v = vehicle(u, field(p, "vehicle_id"));
        long now = System.currentTimeMillis();
        Fix f = fix(v, now);
        Stats today = stats(v, dayStart(now), now);
        boolean ignition = on(f.status);
        long dayKm = Math.round(kmToday(v, nextDay(now) - 1));
        long daysInstalled = (dayStart(now) - parse("dd-MM-yyyy", str(v, "installed"))) / (24 * 60 * MINUTE);
        JsonArray drivers = new JsonArray();
        for (JsonObject e : employees(u, "driver")) {
            if (str(e, "vehicle_id").equals(str(v, "id"))) drivers.add(obj("DRIVER_NO", str(e, "id"), "DRIVER_NAME", str(e, "name")));
        }
        JsonArray temperatures = new JsonArray();
        for (JsonElement port : v.getAsJsonArray("temp_ports")) {
            temperatures.add(obj("TEMPERATURE_PORT", str(port.getAsJsonObject(), "name"),
                    "TEMPERATURE", String.valueOf(temperature(v, port.getAsJsonObject(), now)), "UNIT", "C"));
        }
        JsonObject t = obj("VEHICLE_ID", v.get("id").getAsInt(), "VEHICLE_NUMBER", str(v, "number"),
                "VEHICLESTATUS", f.status, "VEHICLETYPE", str(v, "type"), "IMEINO", str(v, "imei"),
                "DEVICEMODEL", str(v, "device_model"), "LAT", r6(f.lat), "LON", r6(f.lon), "ANGLE", num0(f.angle),
                "SPEED", num0(f.speed), "SPEEDUNIT", "km/h", "LOCATION", place(f.lat, f.lon),
                "DATA_RECEIVED_TIME", fmt(DATE, now), "ALERT", String.valueOf(alertCount(u, v, dayStart(now), now)),
                "IGNITIONPORT", ignition ? "ON" : "OFF", "POWERPORT", f.status.equals("INACTIVE") ? "OFF" : "ON",
                "GPSPORT", f.status.equals("INACTIVE") ? "OFF" : "ON", "ACPORT", portState(v, "AC", f),
                "DOORPORT", portState(v, "Door", f), "NOOFPORT", String.valueOf(v.getAsJsonArray("ports").size()),
                "STOPDURATION", f.status.equals("STOP") ? hms(now - statusSince(v, now)) : "00:00:00",
                "TRAVELDISTANCE", num2(today.km), "TRAVELDURATION", hms(today.runMs),
                "AVG_SPEED", num2(today.avgSpeed()), "MAX_SPEED", num0(today.maxSpeed),
                "ODOMETER", String.valueOf(daysInstalled * dayKm + Math.round(today.km)),
                "FUEL", num2(fuel(v, now)), "FUELUNIT", "L", "ISIMMOBILIZE", "1",
                "IMMOBILIZESTATUS", immobilized(v) ? "ON" : "OFF", "IMMOBILIZE", immobilized(v) ? "ON" : "OFF",
                "DRIVER_INFO", drivers, "TEMPERATURE_DATA", temperatures, "isSpeed", true);
        return success(list(t));
    }

    private JsonObject commandHistory(Map<String, String> p) {
        JsonObject v = vehicle(userByKey(p), field(p, "vehicle_id"));
        List<JsonObject> commands = sortedByTime(v.getAsJsonArray("commands"));
        JsonArray data = new JsonArray();
        for (JsonObject c : commands) {
            data.add(obj("command", str(c, "command"), "time", fmt(DATE, when(c)), "user_name", str(c, "user_name"),
                    "status", str(c, "status"), "remark", str(c, "remark"), "fail_reason", str(c, "fail_reason")));
        }
        return success(data);
    }

    // ---- actions: temperature ----

    private JsonObject temperatureSummary(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        String ids = field(p, "object_id").trim();
        List<String> wanted = Arrays.asList(ids.split("\\s*,\\s*"));
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            if (!ids.isEmpty() && !ids.equals("0") && !wanted.contains(str(v, "id"))) continue;
            for (JsonElement e : v.getAsJsonArray("temp_ports")) {
                JsonObject row = temperatureRow(v, e.getAsJsonObject(), range[0], range[1]);
                if (row == null) continue;
                row.addProperty("object_id", str(v, "id"));
                row.addProperty("object_name", str(v, "number"));
                data.add(row);
            }
        }
        return success(data);
    }

    private JsonObject temperatureDetail(Map<String, String> p) {
        JsonObject v = vehicle(user(p), field(p, "object_id"));
        JsonObject port = tempPort(v, field(p, "port_id"));
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (long[] day : days(range[0], range[1])) {
            JsonObject row = temperatureRow(v, port, day[0], day[1]);
            if (row == null) continue;
            row.addProperty("date", fmt("dd-MM-yyyy", day[0]));
            row.addProperty("millis", dayStart(day[0]));
            data.add(row);
        }
        return success(data);
    }

    /** One port's temperatures and the vehicle's travel between from and to; null without readings. */
    private JsonObject temperatureRow(JsonObject v, JsonObject port, long from, long to) {
        double[] t = summarize(v, port, from, to);
        if (t == null) return null;
        Stats s = stats(v, from, to);
        return obj("port_id", port.get("id").getAsInt(), "port_name", str(port, "name"), "avg_temp", t[0],
                "min_temp", t[1], "max_temp", t[2], "distance", r2(s.km), "distance_unit", "km",
                "temperature_unit", "C", "start_location", firstPlace(s), "end_location", lastPlace(s));
    }

    private JsonObject temperatureReadings(Map<String, String> p) {
        JsonObject v = vehicle(user(p), field(p, "object_id"));
        JsonObject port = tempPort(v, field(p, "port_id"));
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (long t : readingTimes(range[0], range[1])) {
            Fix f = fix(v, t);
            data.add(obj("time", t, "temperature_value", temperature(v, port, t), "temperature_unit", "C",
                    "speed", f.speed, "ignition_status", on(f.status) ? "ON" : "OFF",
                    "ac_status", portState(v, "AC", f).equals("N/A") ? (on(f.status) ? "ON" : "OFF") : portState(v, "AC", f),
                    "location", place(f.lat, f.lon)));
        }
        return success(data);
    }

    // ---- actions: alerts, devices, distances ----

    private JsonObject notifications(Map<String, String> p) {
        JsonObject u = user(p);
        JsonArray data = new JsonArray();
        for (JsonObject a : sortedByTime(u.getAsJsonArray("alerts"))) {
            data.add(obj("notification_id", str(a, "id"), "millis", String.valueOf(when(a)),
                    "vehicle_no", str(vehicle(u, str(a, "vehicle_id")), "number"), "comment", str(a, "comment"),
                    "alert_type", str(a, "type")));
        }
        return success(data);
    }

    private JsonObject deleteNotification(Map<String, String> p) {
        JsonArray alerts = user(p).getAsJsonArray("alerts");
        for (int i = 0; i < alerts.size(); i++) {
            if (str(alerts.get(i).getAsJsonObject(), "id").equals(field(p, "notification_id"))) {
                alerts.remove(i);
                return success(new JsonArray());
            }
        }
        throw new Refusal("Invalid notification");
    }

    private JsonObject distanceSummary(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            data.add(obj("vehicle_no", str(v, "number"), "vehicle_type", str(v, "type"),
                    "distance", num2(stats(v, range[0], range[1]).km), "distance_unit", "km"));
        }
        return success(data);
    }

    private JsonObject machineSummary(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            Stats s = stats(v, range[0], range[1]);
            data.add(obj("vehicle_id", v.get("id").getAsInt(), "vehicle_no", str(v, "number"),
                    "working_hour", hms(s.runMs), "idle_hour", hms(s.idleMs), "inactive_hour", hms(s.inactiveMs),
                    "machine_hour", hms(s.runMs + s.idleMs), "date_millies", s.fixes.isEmpty() ? range[1] : last(s).t));
        }
        return success(data);
    }

    private JsonObject gpsDevices(Map<String, String> p) {
        JsonObject u = user(p);
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            Fix f = fix(v, now);
            long installed = parse("dd-MM-yyyy", str(v, "installed"));
            data.add(obj("vehicle_id", str(v, "id"), "vehicle_no", str(v, "number"), "vehicle_name", str(v, "name"),
                    "sim_number", str(v, "sim"), "created_date", fmt("dd-MM-yyyy", installed),
                    "activation_date", fmt("dd-MM-yyyy", nextDay(installed)),
                    "total_port", String.valueOf(v.getAsJsonArray("ports").size() + v.getAsJsonArray("temp_ports").size()),
                    "company", str(u, "company_name"), "location", place(f.lat, f.lon), "device_model", str(v, "device_model"),
                    "imei_number", str(v, "imei"), "status", String.valueOf(!f.status.equals("INACTIVE"))));
        }
        return success(data);
    }

    private JsonObject updateVehicleName(Map<String, String> p) {
        JsonObject v = vehicle(user(p), field(p, "vehicle_id"));
        if (field(p, "vehicle_name").trim().isEmpty()) throw new Refusal("Vehicle name is empty");
        v.addProperty("name", field(p, "vehicle_name").trim());
        return success(new JsonArray());
    }

    // ---- actions: employees ----

    private JsonObject petrolManReport(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject e : employees(u, "petrolman")) {
            JsonObject v = vehicle(u, str(e, "vehicle_id"));
            for (long[] day : days(range[0], range[1])) {
                long d = dayStart(day[0]);
                Stats s = stats(v, day[0], day[1]);
                Fix start = firstRunning(s), end = lastRunning(s);
                int longStops = 0;
                for (Stop stop : s.stops) if (stop.depart.t - stop.arrive.t > 10 * MINUTE) longStops++;
                data.add(obj("employee_id", e.get("id").getAsInt(), "employee_name", str(e, "name"),
                        "route_name", str(e, "route_name"),
                        "allocated_start_time", fmt(DATE, d + seconds(str(e, "shift_start")) * 1000),
                        "allocated_end_time", fmt(DATE, d + seconds(str(e, "shift_end")) * 1000),
                        "actual_start_time", start == null ? "" : fmt(DATE, start.t),
                        "actual_end_time", end == null ? "" : fmt(DATE, end.t),
                        "start_point", start == null ? "" : place(start.lat, start.lon),
                        "end_point", end == null ? "" : place(end.lat, end.lon),
                        "allocated_km", e.get("allocated_km").getAsDouble(), "actual_total_km", r2(s.km),
                        "allocated_trip", e.get("allocated_trip").getAsInt(),
                        "actual_trip", (int) (s.km * 1000 / routeLength(v.getAsJsonArray("route"))),
                        "speed_unit", "km/h", "max_speed", s.maxSpeed, "avg_speed", s.avgSpeed(),
                        "stoppage_greater_then", longStops, "last_location", lastPlace(s)));
            }
        }
        return success(data);
    }

    private JsonObject railwaySummary(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject e : employees(u, "railway")) {
            JsonObject v = vehicle(u, str(e, "vehicle_id"));
            for (long[] day : days(range[0], range[1])) {
                Stats s = stats(v, day[0], day[1]);
                List<String> visited = new ArrayList<>(), missed = new ArrayList<>();
                for (JsonElement name : e.getAsJsonArray("points")) {
                    JsonObject poi = poi(name.getAsString());
                    boolean seen = false;
                    for (Fix f : s.fixes) {
                        seen |= metres(f.lat, f.lon, poi.get("lat").getAsDouble(), poi.get("lon").getAsDouble()) < 300;
                    }
                    (seen ? visited : missed).add(name.getAsString());
                }
                Fix start = firstRunning(s), end = lastRunning(s);
                String status = s.km == 0 ? "Not Started" : missed.isEmpty() ? "Completed" : "Incomplete";
                data.add(obj("vehicle_id", v.get("id").getAsInt(), "employee_name", str(e, "name"),
                        "route_name", str(e, "route_name"), "status", status,
                        "actual_start_time", start == null ? "" : fmt(DATE, start.t),
                        "actual_end_time", end == null ? "" : fmt(DATE, end.t),
                        "start_point", start == null ? "" : place(start.lat, start.lon),
                        "end_point", end == null ? "" : place(end.lat, end.lon),
                        "actual_total_km", r2(s.km), "avg_speed", s.avgSpeed(), "speed_unit", "km/h",
                        "stoppage_count", s.stops.size(), "visited_point", String.join(", ", visited),
                        "non_visited_point", String.join(", ", missed),
                        "device", str(v, "device_model") + " (" + str(v, "imei") + ")",
                        "detail_start_time", fmt(DATE, day[0]), "detail_end_time", fmt(DATE, day[1])));
            }
        }
        return success(data);
    }

    private JsonObject railwayDetail(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject v = vehicle(u, field(p, "vehicle_id"));
        long[] range = range(p);
        int employeeId = 0;
        for (JsonObject e : employees(u, "railway")) {
            if (str(e, "vehicle_id").equals(str(v, "id"))) employeeId = e.get("id").getAsInt();
        }
        JsonArray data = new JsonArray();
        int no = 0;
        for (Stop stop : stats(v, range[0], range[1]).stops) {
            data.add(obj("employee_id", employeeId, "start_time", fmt(DATE, stop.arrive.t), "end_time", fmt(DATE, stop.depart.t),
                    "location", place(stop.arrive.lat, stop.arrive.lon), "stop_no", ++no,
                    "stop_duration", hms(stop.depart.t - stop.arrive.t)));
        }
        return success(data);
    }

    // ---- actions: travel, stops, ports, fuel, drivers, POIs ----

    private JsonObject travelSummary(Map<String, String> p, boolean perDay) {
        JsonObject u = user(p);
        long[] range = range(p);
        List<long[]> periods = perDay ? days(range[0], range[1]) : new ArrayList<long[]>();
        if (!perDay && range[0] <= range[1]) periods.add(range);
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            for (long[] period : periods) {
                long from = period[0], to = period[1];
                Stats s = stats(v, from, to);
                data.add(obj("VEHICLE_ID", v.get("id").getAsInt(), "VEHICLE_NUMBER", str(v, "number"),
                        "VEHICLE_TYPE", str(v, "type"), "COMPANY", str(u, "company_name"),
                        "DATE", perDay ? fmt("dd-MM-yyyy", from) : fmt("dd-MM-yyyy", from) + " - " + fmt("dd-MM-yyyy", to),
                        "SPEEDUNIT", "km/h", "RUNNINGTIME", hms(s.runMs), "STOPTIME", hms(s.stopMs),
                        "IDELTIME", hms(s.idleMs), "INACTIVETIME", hms(s.inactiveMs),
                        "TOTALSTOP", String.valueOf(s.stops.size()), "ALERT", String.valueOf(alertCount(u, v, from, to)),
                        "AVGSPEED", num2(s.avgSpeed()), "RUNNINGDISTANCE", num2(s.km), "MAXSPEED", num0(s.maxSpeed)));
            }
        }
        return success(data);
    }

    private JsonObject stoppageSummary(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            Stats s = stats(v, range[0], range[1]);
            int no = 0;
            for (Stop stop : s.stops) {
                long duration = stop.depart.t - stop.arrive.t;
                data.add(obj("VEHICLE_ID", str(v, "id"), "VEHICLE_NUMBER", str(v, "number"), "STOPNO", String.valueOf(++no),
                        "ARRIVAL", fmt(DATE, stop.arrive.t), "ARRIVALDATE", fmt("dd-MM-yyyy", stop.arrive.t),
                        "ARRIVALTIME", fmt("HH:mm:ss", stop.arrive.t), "DEPARTURE", fmt(DATE, stop.depart.t),
                        "DEPARTUREDATE", fmt("dd-MM-yyyy", stop.depart.t), "DEPARTURETIME", fmt("HH:mm:ss", stop.depart.t),
                        "DURATION", hms(duration), "MILLISECOND", String.valueOf(duration),
                        "LAT", String.valueOf(r6(stop.arrive.lat)), "LON", String.valueOf(r6(stop.arrive.lon)),
                        "LOCATION", place(stop.arrive.lat, stop.arrive.lon), "DISTANCE", num2(stop.kmBefore),
                        "AVGSPEED", num2(s.avgSpeed()), "MAXSPEED", num0(s.maxSpeed), "SPEEDUNIT", "km/h",
                        "NOOFALERT", String.valueOf(alertCount(u, v, stop.arrive.t, stop.depart.t)),
                        "PARKING", duration >= 30 * MINUTE ? "Yes" : "No"));
            }
        }
        return success(data);
    }

    private JsonObject digitalPortSummary(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject v : vehicles(u)) {
            JsonArray ports = new JsonArray();
            int total = 0;
            List<Fix> fixes = stats(v, range[0], range[1]).fixes;
            for (JsonElement e : v.getAsJsonArray("ports")) {
                JsonObject port = e.getAsJsonObject();
                int opens = 0, closes = 0;
                long openMs = 0, closeMs = 0;
                for (int i = 1; i < fixes.size(); i++) {
                    Fix a = fixes.get(i - 1), b = fixes.get(i);
                    if (dayStart(a.t) != dayStart(b.t)) continue;
                    boolean wasOpen = portOpen(port, a), isOpen = portOpen(port, b);
                    if (wasOpen) openMs += b.t - a.t; else closeMs += b.t - a.t;
                    if (!wasOpen && isOpen) opens++;
                    if (wasOpen && !isOpen) closes++;
                }
                total += opens + closes;
                ports.add(obj("PORT_NO", str(port, "no"), "PORT", str(port, "name"), "NO_OF_OPEN", String.valueOf(opens),
                        "NO_OF_CLOSE", String.valueOf(closes), "OPEN_DURATION", hms(openMs), "CLOSE_DURATION", hms(closeMs),
                        "EVENTS", String.valueOf(opens + closes)));
            }
            if (ports.size() == 0) continue;
            data.add(obj("VEHICLE_ID", str(v, "id"), "VEHICLE_NO", str(v, "number"),
                    "TOTAL_ATTACHED_PORTS", String.valueOf(ports.size()), "TOTAL_EVENTS", String.valueOf(total), "PORTS", ports));
        }
        return success(data);
    }

    private JsonObject fuelGraph(Map<String, String> p) {
        JsonObject v = vehicle(user(p), field(p, "vehicle_id"));
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (long t : readingTimes(range[0], range[1])) {
            Fix f = fix(v, t);
            int ignition = on(f.status) ? 1 : 0;
            double litres = fuel(v, t);
            data.add(obj("time", fmt(DATE, t), "time_millis", String.valueOf(t), "fuel", num2(litres),
                    "fuel_percentage", num2(litres / TANK_LITRES * 100), "port_unit", "L",
                    "distance", num2(kmToday(v, t)), "speed", num0(f.speed), "ignition", ignition, "ignition_attach", true,
                    "voltage", String.format(Locale.ENGLISH, "%.1f", 12.2 + 1.6 * ignition)));
        }
        return success(data);
    }

    private JsonObject rfIdReport(Map<String, String> p) {
        JsonObject u = user(p);
        long[] range = range(p);
        JsonArray data = new JsonArray();
        for (JsonObject e : employees(u, "driver")) {
            JsonObject v = vehicle(u, str(e, "vehicle_id"));
            if (stats(v, range[0], range[1]).runMs == 0) continue;
            data.add(obj("employee_id", str(e, "id"), "employee", str(e, "name"), "vehicle_id", str(v, "id"),
                    "vehicle_no", str(v, "number"), "contact_no1", str(e, "phone"), "address", str(e, "address"),
                    "gender", str(e, "gender"), "date_of_birth", str(e, "birth"), "date_of_joining", str(e, "joined"),
                    "driving_experience_since", str(e, "driving_since"), "licence_no", str(e, "licence_no"),
                    "licence_expire_date", str(e, "licence_expire"), "image_of_employee", ""));
        }
        return success(data);
    }

    private JsonObject poiList(Map<String, String> p) {
        JsonObject u = user(p);
        JsonArray data = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            if (!str(poi, "user_id").equals(str(u, "user_id"))) continue;
            data.add(obj("ADDRESSBOOKID", str(poi, "id"), "NAME", str(poi, "name"), "LAT", poi.get("lat").getAsDouble(),
                    "LON", poi.get("lon").getAsDouble(), "IMAGEID", str(poi, "image_id")));
        }
        return success(data);
    }

    // ---- vehicles: schedule, positions, readings ----

    /** The status at time t: the schedule's [status, minutes] segments repeat from each day start. */
    private static String statusAt(JsonObject v, long t) {
        JsonArray schedule = v.getAsJsonArray("schedule");
        long rest = (t - dayStart(t)) % cycle(schedule);
        for (JsonElement e : schedule) {
            long length = e.getAsJsonArray().get(1).getAsLong() * MINUTE;
            if (rest < length) return e.getAsJsonArray().get(0).getAsString();
            rest -= length;
        }
        return schedule.get(0).getAsJsonArray().get(0).getAsString();
    }

    private static long cycle(JsonArray schedule) {
        long total = 0;
        for (JsonElement e : schedule) total += e.getAsJsonArray().get(1).getAsLong() * MINUTE;
        return total;
    }

    /** Time spent RUNNING between the day start of t and t. */
    private static long runningMs(JsonObject v, long t) {
        JsonArray schedule = v.getAsJsonArray("schedule");
        long sinceDayStart = t - dayStart(t), cycle = cycle(schedule), rest = sinceDayStart % cycle;
        long perCycle = 0, partial = 0;
        for (JsonElement e : schedule) {
            long length = e.getAsJsonArray().get(1).getAsLong() * MINUTE;
            if (e.getAsJsonArray().get(0).getAsString().equals("RUNNING")) {
                perCycle += length;
                partial += Math.max(0, Math.min(rest, length));
            }
            rest -= length;
        }
        return sinceDayStart / cycle * perCycle + partial;
    }

    /** When the status at t began (the day start at the latest). */
    private static long statusSince(JsonObject v, long t) {
        String status = statusAt(v, t);
        long since = dayStart(t) + (t - dayStart(t)) / MINUTE * MINUTE;
        while (since > dayStart(t) && statusAt(v, since - MINUTE).equals(status)) since -= MINUTE;
        return since;
    }

    /** The vehicle at time t: the point reached after running along its looped route at its speed since the day start. */
    private static Fix fix(JsonObject v, long t) {
        JsonArray route = v.getAsJsonArray("route");
        Fix f = new Fix();
        f.t = t;
        f.status = statusAt(v, t);
        f.speed = f.status.equals("RUNNING") ? v.get("speed").getAsDouble() : 0;
        f.metres = v.get("speed").getAsDouble() / 3.6 * runningMs(v, t) / 1000.0;
        double[] a = point(route, 0);
        f.lat = a[0];
        f.lon = a[1];
        if (route.size() < 2) return f;
        double metres = f.metres % routeLength(route);
        for (int i = 0; i < route.size(); i++) {
            a = point(route, i);
            double[] b = point(route, (i + 1) % route.size());
            double d = metres(a[0], a[1], b[0], b[1]);
            if (metres <= d || i == route.size() - 1) {
                double k = d == 0 ? 0 : Math.min(1, metres / d);
                f.lat = a[0] + (b[0] - a[0]) * k;
                f.lon = a[1] + (b[1] - a[1]) * k;
                f.angle = bearing(a, b);
                break;
            }
            metres -= d;
        }
        return f;
    }

    private static double routeLength(JsonArray route) {
        double length = 0;
        for (int i = 0; i < route.size(); i++) {
            double[] a = point(route, i), b = point(route, (i + 1) % route.size());
            length += metres(a[0], a[1], b[0], b[1]);
        }
        return length;
    }

    private static double[] point(JsonArray route, int i) {
        JsonArray p = route.get(i).getAsJsonArray();
        return new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
    }

    /** Fixes one minute apart (and one at the end of each day's part) over [from, to]; times, km along the route and stops from them. */
    private static Stats stats(JsonObject v, long from, long to) {
        Stats s = new Stats();
        for (long[] day : days(from, to)) {
            long start = day[0], end = day[1];
            Fix prev = null;
            Stop stop = null;
            double sinceStop = 0;
            for (long t = start; ; t = Math.min(t + MINUTE, end)) {
                Fix f = fix(v, t);
                s.fixes.add(f);
                s.maxSpeed = Math.max(s.maxSpeed, f.speed);
                if (prev != null) {
                    long dt = f.t - prev.t;
                    double km = (f.metres - prev.metres) / 1000;
                    s.km += km;
                    sinceStop += km;
                    if (prev.status.equals("RUNNING")) s.runMs += dt;
                    else if (prev.status.equals("IDLE")) s.idleMs += dt;
                    else if (prev.status.equals("STOP")) s.stopMs += dt;
                    else s.inactiveMs += dt;
                }
                if (f.status.equals("STOP") && stop == null) {
                    stop = new Stop();
                    stop.arrive = f;
                    stop.kmBefore = sinceStop;
                    sinceStop = 0;
                } else if (!f.status.equals("STOP") && stop != null) {
                    stop.depart = f;
                    s.stops.add(stop);
                    stop = null;
                }
                prev = f;
                if (t == end) break;
            }
            if (stop != null) {
                stop.depart = prev;
                s.stops.add(stop);
            }
        }
        return s;
    }

    /** [from, to] cut at day ends: one {start, end} per day, none when from is after to. */
    private static List<long[]> days(long from, long to) {
        List<long[]> days = new ArrayList<>();
        for (long d = dayStart(from); from <= to && d <= to; d = nextDay(d)) {
            days.add(new long[]{Math.max(from, d), Math.min(to, nextDay(d) - 1)});
        }
        return days;
    }

    private static Fix firstRunning(Stats s) {
        for (Fix f : s.fixes) if (f.status.equals("RUNNING")) return f;
        return null;
    }

    private static Fix lastRunning(Stats s) {
        Fix found = null;
        for (Fix f : s.fixes) if (f.status.equals("RUNNING")) found = f;
        return found;
    }

    private static Fix last(Stats s) {
        return s.fixes.get(s.fixes.size() - 1);
    }

    private String firstPlace(Stats s) {
        return s.fixes.isEmpty() ? "" : place(s.fixes.get(0).lat, s.fixes.get(0).lon);
    }

    private String lastPlace(Stats s) {
        return s.fixes.isEmpty() ? "" : place(last(s).lat, last(s).lon);
    }

    private static boolean on(String status) {
        return status.equals("RUNNING") || status.equals("IDLE");
    }

    /** Digital port n is open during the first 10 * n minutes of each hour, while the device reports (not INACTIVE). */
    private static boolean portOpen(JsonObject port, Fix f) {
        return !f.status.equals("INACTIVE") && (f.t - dayStart(f.t)) / MINUTE % 60 < 10 * port.get("no").getAsInt();
    }

    private static String portState(JsonObject v, String name, Fix f) {
        for (JsonElement e : v.getAsJsonArray("ports")) {
            if (str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) return portOpen(e.getAsJsonObject(), f) ? "ON" : "OFF";
        }
        return "N/A";
    }

    /** The reading times (every 10 minutes from each day start) within [from, to]. */
    private static List<Long> readingTimes(long from, long to) {
        List<Long> times = new ArrayList<>();
        for (long d = dayStart(from); d <= to; d = nextDay(d)) {
            for (long t = d; t < nextDay(d) && t <= to; t += READING_STEP) {
                if (t >= from) times.add(t);
            }
        }
        return times;
    }

    /**
     * A port's temperature at t: its base, a daily swing (warmest mid-afternoon), a shift that changes from day to day
     * and a small wobble from vehicle, port and time.
     */
    private static double temperature(JsonObject v, JsonObject port, long t) {
        double hour = (t - dayStart(t)) / 3600000.0;
        long slot = t / READING_STEP, day = dayStart(t) / (24 * 60 * MINUTE);
        double shift = ((day + v.get("id").getAsLong()) % 5) * 0.4 - 0.8;
        double wobble = ((v.get("id").getAsLong() * 31 + port.get("id").getAsLong() * 17 + slot) % 7) * 0.1;
        return r1(port.get("base").getAsDouble() + 2.5 * Math.sin(2 * Math.PI * (hour - 9) / 24) + shift + wobble);
    }

    /** {avg, min, max} of the port's readings in [from, to], or null when there are none. */
    private static double[] summarize(JsonObject v, JsonObject port, long from, long to) {
        List<Long> times = readingTimes(from, to);
        if (times.isEmpty()) return null;
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (long t : times) {
            double value = temperature(v, port, t);
            sum += value;
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return new double[]{r1(sum / times.size()), min, max};
    }

    private static double kmToday(JsonObject v, long t) {
        return v.get("speed").getAsDouble() * runningMs(v, t) / 3600000.0;
    }

    /** Litres in the tank: full at each day start, burning LITRES_PER_KM while driving, filled up again at 10 litres. */
    private static double fuel(JsonObject v, long t) {
        return TANK_LITRES - LITRES_PER_KM * kmToday(v, t) % (TANK_LITRES - 10);
    }

    /** Immobilized when the newest successful command was "on". */
    private boolean immobilized(JsonObject v) {
        for (JsonObject c : sortedByTime(v.getAsJsonArray("commands"))) {
            if (str(c, "status").equalsIgnoreCase("SUCCESS")) return str(c, "command").equalsIgnoreCase("on");
        }
        return false;
    }

    // ---- data look-ups ----

    private JsonObject user(Map<String, String> p) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "user_id").equals(field(p, "user_id").trim())) return e.getAsJsonObject();
        }
        throw new Refusal("Invalid user");
    }

    private JsonObject userByKey(Map<String, String> p) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "api_key").equals(field(p, "api_key").trim())) return e.getAsJsonObject();
        }
        throw new Refusal("Invalid api key");
    }

    private static List<JsonObject> vehicles(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("vehicles")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject vehicle(JsonObject u, String id) {
        for (JsonObject v : vehicles(u)) if (str(v, "id").equals(id.trim())) return v;
        throw new Refusal("Invalid vehicle");
    }

    private static JsonObject tempPort(JsonObject v, String id) {
        for (JsonElement e : v.getAsJsonArray("temp_ports")) {
            if (str(e.getAsJsonObject(), "id").equals(id.trim())) return e.getAsJsonObject();
        }
        throw new Refusal("Invalid port");
    }

    private static List<JsonObject> employees(JsonObject u, String role) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("employees")) {
            if (str(e.getAsJsonObject(), "role").equals(role)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject poi(String name) {
        for (JsonElement e : db.getAsJsonArray("pois")) if (str(e.getAsJsonObject(), "name").equals(name)) return e.getAsJsonObject();
        throw new IllegalStateException("No POI named " + name + " in the data file");
    }

    /** A place as text: at or so far from the nearest POI. */
    private String place(double lat, double lon) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : db.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            double d = metres(lat, lon, poi.get("lat").getAsDouble(), poi.get("lon").getAsDouble());
            if (d < best) {
                best = d;
                nearest = poi;
            }
        }
        if (best < 100) return "At " + str(nearest, "name");
        return String.format(Locale.ENGLISH, "%.1f km from %s", best / 1000, str(nearest, "name"));
    }

    private int alertCount(JsonObject u, JsonObject v, long from, long to) {
        int count = 0;
        for (JsonElement e : u.getAsJsonArray("alerts")) {
            JsonObject a = e.getAsJsonObject();
            long t = when(a);
            if (str(a, "vehicle_id").equals(str(v, "id")) && t >= from && t <= to) count++;
        }
        return count;
    }

    /** The time of a dated entry of the data file: "days_ago" days before today at "time", but never later than now. */
    private static long when(JsonObject o) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(System.currentTimeMillis()));
        c.add(Calendar.DAY_OF_MONTH, -o.get("days_ago").getAsInt());
        return Math.min(System.currentTimeMillis(), c.getTimeInMillis() + seconds(str(o, "time")) * 1000);
    }

    private static List<JsonObject> sortedByTime(JsonArray entries) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : entries) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Long.compare(when(b), when(a)));
        return list;
    }

    // ---- small helpers ----

    private static String field(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static double dbl(Map<String, String> p, String name) {
        try {
            return Double.parseDouble(field(p, name).trim());
        } catch (NumberFormatException e) {
            throw new Refusal("Invalid " + name);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** from_date and to_date of the request; the end is cut at now, since nothing is known of later times. */
    private static long[] range(Map<String, String> p) {
        return new long[]{parse(DATE, field(p, "from_date")),
                Math.min(parse(DATE, field(p, "to_date")), System.currentTimeMillis())};
    }

    private static long parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new Refusal("Invalid date: " + text);
        }
    }

    private static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(t));
    }

    private static long seconds(String hms) {
        String[] parts = hms.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long nextDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(t));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static String hms(long ms) {
        long s = ms / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double bearing(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]), dLon = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double r6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    private static String num0(double v) {
        return String.valueOf(Math.round(v));
    }

    private static String num2(double v) {
        return String.format(Locale.ENGLISH, "%.2f", v);
    }

    private static JsonObject reply(String result, String message, JsonArray data) {
        return obj("result", result, "message", message, "data", data);
    }

    private static JsonObject success(JsonArray data) {
        return reply("SUCCESS", data.size() + " record(s)", data);
    }

    private static JsonArray list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else o.addProperty(key, (String) value);
        }
        return o;
    }
}
