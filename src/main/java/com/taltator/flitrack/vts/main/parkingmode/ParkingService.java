/*
 * Runs in the foreground while vehicles are parked and checks them against their live positions
 * once a minute. onCreate creates the notification channel and starts the timer, and
 * onStartCommand promotes the service with its ongoing notification. Each tick calls
 * checkParkedVehicles, which fetches all live vehicles in one blocking request and calls
 * notifyMoved for every parked vehicle found more than 100 m away. The timer lives from onCreate
 * to onDestroy.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;
import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.response.AppConfig;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.zivotrack.vts.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Watches the vehicles parked on this device (the session's parked vehicles): their live
 * positions are polled every minute, and a vehicle found more than 100 m from where it was parked
 * raises a notification that opens the main screen.
 */
public class ParkingService extends Service {
    private static final String CHANNEL_ID = "parking_mode";
    /**
     * Foreground notifications need a non-zero id; this one never shares a key with the alerts,
     * because those carry MOVED_TAG.
     */
    private static final int FOREGROUND_ID = 1;
    /**
     * Alerts are keyed by this tag plus the vehicle id, so each vehicle has one alert that later
     * polls replace.
     */
    private static final String MOVED_TAG = "parked_vehicle_moved";
    private NotificationManager notificationManager;
    private Disposable pollDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.parking_mode), NotificationManager.IMPORTANCE_HIGH));
        }
        // The session is read on every poll, so vehicles parked later are watched too.
        pollDisposable = Observable.interval(0L, 60L, TimeUnit.SECONDS).subscribe(tick -> checkParkedVehicles());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start through startForegroundService must be answered with startForeground.
        startForeground(FOREGROUND_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.live_tracking)
                .setContentTitle(getString(R.string.parking_mode))
                .setContentText(getString(R.string.parking_mode_on))
                .build());
        // MainActivity starts it again while vehicles stay parked.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the timer; without this, polling would go on after the service is destroyed.
        pollDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the timer's thread, so the request is made in place. A failed request is skipped
     * until the next poll.
     */
    private void checkParkedVehicles() {
        try {
            AppSession session = AppSession.getInstance(this);
            // No stored list means nothing is parked, so no request is made.
            if (session.getParkedVehicles() == null) {
                return;
            }
            // The stored string is a JSON array of objects carrying lat, lon and object_id.
            JSONArray parkedVehicles = new JSONArray(session.getParkedVehicles());
            // One call returns every live vehicle of the user and project; execute() blocks this
            // timer thread until the reply arrives.
            ListResponse response = AppConfig.getApiService(this).getLiveTrackingData("getLiveTrackingData",
                    session.getApiKey(), session.getUserId(), null, null, null, session.getProjectId(),
                    null, null, null, null).execute().body();
            if (response == null || !response.isSuccess()) {
                return;
            }
            for (int i = 0; i < parkedVehicles.length(); i++) {
                JSONObject parked = parkedVehicles.getJSONObject(i);
                LatLng parkedAt = new LatLng(parked.getDouble("lat"), parked.getDouble("lon"));
                for (JsonObject vehicle : response.data) {
                    LatLng position = new LatLng(vehicle.get("LAT").getAsDouble(), vehicle.get("LON").getAsDouble());
                    // Ids are compared as text. Example: a vehicle reported 150 m from where it
                    // was parked gives an alert; 80 m, or exactly 100 m, gives none.
                    if (vehicle.get("VEHICLE_ID").getAsString().equals(parked.getString("object_id"))
                            && SphericalUtil.computeDistanceBetween(parkedAt, position) > 100) {
                        notifyMoved(vehicle.get("VEHICLE_ID").getAsInt(), vehicle.get("VEHICLE_NUMBER").getAsString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyMoved(int vehicleId, String vehicleNumber) {
        // NEW_TASK is needed because the activity is started from a Service rather than from an
        // Activity; the extra marks the launch as coming from the notification.
        Intent intent = new Intent(this, MainActivity.class)
                .putExtra("openFromNotificationBar", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the vehicle id as the request code gives each vehicle its own PendingIntent;
        // UPDATE_CURRENT refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, vehicleId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setOnlyAlertOnce keeps the repeat every minute silent while the alert is still showing.
        // Tapping clears it, and the next poll posts it again if the vehicle is still away.
        notificationManager.notify(MOVED_TAG, vehicleId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.drawer_alert)
                .setContentTitle(getString(R.string.parked_vehicle_moved))
                .setContentText(getString(R.string.parked_vehicle_moved_text, vehicleNumber))
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .build());
    }
}
