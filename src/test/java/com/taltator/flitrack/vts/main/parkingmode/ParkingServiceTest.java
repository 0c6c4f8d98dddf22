/*
 * Checks parking mode from end to end. Rows written to the Room table of parked vehicles must
 * appear in the session and start or stop ParkingService, and the running service must post a
 * notification when a parked vehicle has moved. RxJava's computation scheduler is replaced by a
 * TestScheduler before sign-in and reset after each test, so work scheduled there runs only when
 * the test advances that scheduler. Database writes go through inDatabase on a worker thread, and
 * the tests then poll the session until the app has reacted.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.roomdatabase.AppDatabase;
import com.taltator.flitrack.vts.roomdatabase.dao.ParkedVehicleDao;
import com.taltator.flitrack.vts.roomdatabase.entity.VehicleEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Parking mode: vehicles parked on the device reach the session and ParkingService, which alerts when one moves.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingServiceTest {
    /**
     * Handed to RxJavaPlugins in signIn, so every computation-scheduled task waits until
     * triggerActions or advanceTimeBy is called.
     */
    private final TestScheduler scheduler = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Set before sign-in so that anything scheduled during sign-in also lands on the test
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        TestSupport.signIn("demo", "demo123");
    }

    @After
    public void restoreSchedulers() {
        // Without the reset, the scheduler handler would stay installed for later test classes and
        // hold back their computation work.
        RxJavaPlugins.reset();
    }

    /** Room refuses queries on the main thread. */
    private void inDatabase(Consumer<ParkedVehicleDao> change) throws Exception {
        // A new single-thread executor runs the DAO call. get() blocks until the call finishes and
        // rethrows any failure wrapped in an ExecutionException, so the test goes on only after
        // the write is done.
        Executors.newSingleThreadExecutor().submit(() -> change.accept(AppDatabase.getInstance(app).parkedVehicleDao())).get();
    }

    @Test
    public void storedRowsReachTheSessionAndStartTheServiceAndAnEmptyTableStopsIt() throws Exception {
        // MainActivity is set up first; after that, the test only watches the session and the
        // services recorded as started or stopped.
        Robolectric.buildActivity(MainActivity.class).setup();
        VehicleEntity parked = new VehicleEntity(101, 23.0225, 72.5714, "356000000000101");
        inDatabase(dao -> dao.insert(parked));
        // The insert reaches the session asynchronously, so the test waits for parking mode to
        // turn on before reading the stored list.
        TestSupport.waitUntil(() -> TestSupport.session().isParkingMode());
        assertEquals(Collections.singletonList("101"), TestSupport.session().getParkedVehicleIds());
        JSONObject stored = new JSONArray(TestSupport.session().getParkedVehicles()).getJSONObject(0);
        // All four fields are read back as strings from the session's JSON, so 23.0225 and 72.5714
        // must keep exactly the digits they were inserted with.
        assertEquals("101 23.0225 72.5714 356000000000101", stored.getString("object_id") + " " + stored.getString("lat")
                + " " + stored.getString("lon") + " " + stored.getString("imei_no"));
        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedService takes the earliest start recorded, so the first service started
        // here must be ParkingService.
        assertEquals(ParkingService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        inDatabase(dao -> dao.delete(parked));
        // Deleting the only row empties the table, which must turn parking mode off, empty the id
        // list and leave the stored JSON null.
        TestSupport.waitUntil(() -> !TestSupport.session().isParkingMode());
        assertTrue(TestSupport.session().getParkedVehicleIds().isEmpty());
        assertNull(TestSupport.session().getParkedVehicles());
        assertEquals(ParkingService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aMovedVehicleRaisesANotificationThatOpensTheMainScreenAndAStillOneDoesNot() throws Exception {
        // The live position of 102 is read from the API, so its parked position can be set to
        // exactly where it stands now.
        JsonObject idle = TestSupport.api().getLiveTrackingData("getLiveTrackingData", "key-demo-11", null, null, "102",
                null, null, null, null, null, null).execute().body().data.get(0);
        // 101 is parked far from where it runs now, 102 where it stands
        TestSupport.session().setParkedVehicles(new JSONArray()
                .put(new JSONObject().put("object_id", "101").put("lat", "23.2").put("lon", "72.3").put("imei_no", "1"))
                .put(new JSONObject().put("object_id", "102").put("lat", idle.get("LAT").getAsString())
                        .put("lon", idle.get("LON").getAsString()).put("imei_no", "2")).toString());

        // create and then startCommand run the service as the system would, and the foreground
        // notification must be up before any poll runs.
        ServiceController<ParkingService> service = Robolectric.buildService(ParkingService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // triggerActions runs only the tasks already due at the scheduler's current time, which
        // gives one poll with no time advanced.
        scheduler.triggerActions();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A notification is looked up by the tag "parked_vehicle_moved" with the vehicle id as its
        // numeric id, so each parked vehicle has a slot of its own.
        Notification moved = notifications.getNotification("parked_vehicle_moved", 101);
        assertEquals("GJ01AB1001 has moved from where it was parked", moved.extras.getString(Notification.EXTRA_TEXT));
        // 102 stands where it was parked, so no notification may exist for it.
        assertNull(notifications.getNotification("parked_vehicle_moved", 102));
        // The intent saved inside the PendingIntent shows where a tap leads: to MainActivity with
        // openFromNotificationBar set.
        Intent open = shadowOf(moved.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("openFromNotificationBar", false));

        // no polls once the service is gone
        service.destroy();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Earlier notifications are cancelled first, so anything counted here could only come from
        // work run after destroy. Sixty seconds of scheduler time runs every task due within that
        // span.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(0, notifications.size());
    }
}
