/*
 * Opens MainActivity with a signed-in session, with the app's service replaced by one whose OkHttp
 * client passes every request through countPolls. The tests then drive the live tracking fragment
 * and the floating overlay of MainActivity. The computation scheduler is swapped for the
 * TestScheduler before the activity starts, so timers fire only when a test advances or triggers
 * it. Network replies still arrive on real threads and are awaited with TestSupport.waitUntil.
 */
package com.taltator.flitrack.vts.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;
import com.taltator.flitrack.vts.adapters.LiveTrackVehicleListAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.response.ApiService;
import com.taltator.flitrack.vts.response.AppConfig;
import com.taltator.zivotrack.vts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Live tracking and the overlay that follows one vehicle, against the stand-in (vehicle 101 runs at 42 km/h).
 * The 30-second timers run on a TestScheduler; the server's positions follow the wall clock.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTrackingTest {
    /**
     * Time on this scheduler moves only through advanceTimeBy or triggerActions.
     */
    private final TestScheduler scheduler = new TestScheduler();
    /**
     * Atomic because countPolls runs on OkHttp's threads while the tests read the count on the
     * test thread.
     */
    private final AtomicInteger overlayPolls = new AtomicInteger();
    /**
     * Written on the test thread and read inside the interceptor, hence volatile; once it is true,
     * tooltip requests fail before they reach the server.
     */
    private volatile boolean speedsLost;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Counts the overlay's polls for vehicle 101 on their way to the server. */
    private okhttp3.Response countPolls(Interceptor.Chain chain) throws IOException {
        // Writing the body into a separate Buffer leaves the request untouched, so chain.proceed
        // below still sends the same form.
        Buffer body = new Buffer();
        chain.request().body().writeTo(body);
        String form = body.readUtf8();
        // Both parts must match, so a live tracking request without vehicle_id=101 leaves
        // overlayPolls alone.
        if (form.contains("action=getLiveTrackingData") && form.contains("vehicle_id=101")) {
            overlayPolls.incrementAndGet();
        }
        // An IOException thrown in an interceptor fails the call as a network error; the last test
        // uses this to make speed replies go missing.
        if (speedsLost && form.contains("action=getToolTipData")) {
            throw new IOException("no reply");
        }
        return chain.proceed(chain.request());
    }

    @Before
    public void openMainScreen() throws Exception {
        // Installed before the activity is built, so every timer the screens create from the start
        // lands on the TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        TestSupport.signIn("demo", "demo123");
        // The app's own service, with a client that counts the polls.
        AppConfig.SERVEROBJECT = new Retrofit.Builder().baseUrl(TestSupport.server().url())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(new OkHttpClient.Builder().addInterceptor(this::countPolls).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        // setup takes the activity through create, start and resume. SERVEROBJECT is already set,
        // so getApiService returns the counting service instead of building one.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void restoreSchedulers() {
        // Also clears the error handler set by the last test, so later tests get RxJava's default
        // handling again.
        RxJavaPlugins.reset();
    }

    private LiveTracking openLiveTracking() throws Exception {
        // Idling the main looper runs the work this call posted, so the fragment can then be found
        // by its tag.
        main.showFragment(AppConstants.TAG_LIVE_TRACKING, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        LiveTracking screen = (LiveTracking) main.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_LIVE_TRACKING);
        TestSupport.waitUntil(() -> list(screen).getItemCount() > 0);
        return screen;
    }

    private static RecyclerView recycler(LiveTracking screen, int id) {
        // Lets 50 ms of main-looper time pass so that pending layout passes bind view holders
        // before a lookup by position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen.getView().findViewById(id);
    }

    private static LiveTrackVehicleListAdapter list(LiveTracking screen) {
        return (LiveTrackVehicleListAdapter) ((RecyclerView) screen.getView().findViewById(R.id.rv_live_vehicles)).getAdapter();
    }

    private static GoogleMap map(FragmentManager fragments, int id) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragments.findFragmentById(id)).getMapAsync(m -> map[0] = m);
        // Idling lets the async map callback run before the slot is read; if the callback has not
        // run, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Taps the row of the first listed vehicle (101) and waits for its tooltip and command history. */
    private static void openFirstVehicle(LiveTracking screen) throws Exception {
        // recycler idles the looper first, so position 0 has a bound view holder to click.
        recycler(screen, R.id.rv_live_vehicles).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The condition calls recycler, which idles the looper again, so each check also lets
        // posted work run.
        TestSupport.waitUntil(() -> screen.getView().findViewById(R.id.btn_track_window).getVisibility() == View.VISIBLE
                && recycler(screen, R.id.rv_history).getAdapter().getItemCount() == 3);
    }

    @Test
    public void listRefreshesAndATapOpensTheDetailWithTheCommandHistory() throws Exception {
        LiveTracking screen = openLiveTracking();
        // Five rows and five markers: each listed vehicle gets one marker on the live map.
        assertEquals(5, list(screen).getItemCount());
        assertEquals(5, map(screen.getChildFragmentManager(), R.id.live_map).getMarkers().size());
        LatLng before = list(screen).getVehicle(0).getPosition();
        // Moving the scheduler by the refresh period fires the list refresh, and the wait ends
        // once the new reply has moved vehicle 0.
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);
        TestSupport.waitUntil(() -> !list(screen).getVehicle(0).getPosition().equals(before));
        assertEquals(5, list(screen).getItemCount());

        // a tap between a refresh and the next layout pass has no row to open
        View row = recycler(screen, R.id.rv_live_vehicles).findViewHolderForAdapterPosition(0).itemView;
        // notifyDataSetChanged leaves every holder without a known adapter position until the next
        // layout, so the click on the old row finds no position and the detail stays shut.
        list(screen).notifyDataSetChanged();
        row.performClick();
        assertTrue(!screen.isDetailOpen);

        openFirstVehicle(screen);
        View root = screen.getView();
        // canLeave turns false while the detail is open, and the back press further down turns
        // both flags around.
        assertTrue(screen.isDetailOpen && !screen.canLeave);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_detail).getVisibility());
        assertEquals("GJ01AB1001", TestSupport.text(root, R.id.tv_detail_vehicle_no));
        // Vehicle 101's speed is fixed, so this text does not depend on when the test runs.
        assertEquals("Speed : 42 km/h", TestSupport.text(root, R.id.tv_detail_speed));
        View newest = recycler(screen, R.id.rv_history).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mobilize", TestSupport.text(newest, R.id.tv_command));
        assertEquals("By : admin", TestSupport.text(newest, R.id.tv_action_by));
        assertEquals("Result : Success", TestSupport.text(newest, R.id.tv_status));

        main.onBackPressed();
        assertTrue(!screen.isDetailOpen && screen.canLeave);
        assertEquals(View.GONE, root.findViewById(R.id.layout_detail).getVisibility());
    }

    @Test
    public void statusFilterIsKeptInTheSessionAndResetWhenTheScreenOpensAgain() throws Exception {
        LiveTracking screen = openLiveTracking();
        screen.getView().findViewById(R.id.btn_filter).performClick();
        assertTrue(screen.isFilterOpen && !screen.canLeave);
        // Only 104 is INACTIVE at every hour; 105's status changes with the time of day.
        screen.getView().findViewById(R.id.btn_status_inactive).performClick();
        assertTrue(!screen.isFilterOpen && screen.canLeave);
        assertEquals("INACTIVE", TestSupport.session().getTrackingFilter());
        // The list updates after the click returns, so the test waits for a single row before
        // checking that it is vehicle 104.
        TestSupport.waitUntil(() -> list(screen).getItemCount() == 1);
        assertEquals(104, list(screen).getVehicle(0).getVehicleId());
        assertEquals(1, map(screen.getChildFragmentManager(), R.id.live_map).getMarkers().size());

        // Opening the tab again clears the stored filter, and all five rows come back.
        LiveTracking again = openLiveTracking();
        assertEquals("", TestSupport.session().getTrackingFilter());
        TestSupport.waitUntil(() -> list(again).getItemCount() == 5);
    }

    private static double metres(LatLng a, LatLng b) {
        return SphericalUtil.computeDistanceBetween(a, b);
    }

    /**
     * True when any vertex of any polyline lies within 0.05 m of the point; a map with no
     * polylines gives false.
     */
    private static boolean trailReaches(GoogleMap map, LatLng point) {
        for (Polyline line : map.getPolylines()) {
            for (LatLng p : line.getPoints()) {
                if (metres(p, point) < 0.05) return true;
            }
        }
        return false;
    }

    @Test
    public void overlayFollowsAMovingVehicleOverTwoPollsAndATapOpensIt() throws Exception {
        LiveTracking screen = openLiveTracking();
        // The position of vehicle 101 from the list reply, before the overlay has polled.
        LatLng start = list(screen).getVehicle(0).getPosition();
        openFirstVehicle(screen);
        screen.getView().findViewById(R.id.btn_track_window).performClick();
        GoogleMap overlay = map(main.getSupportFragmentManager(), R.id.map_main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_left).getVisibility());
        assertEquals("GJ01AB1001", TestSupport.text(main.getWindow().getDecorView(), R.id.tv_vehicle_no));
        assertEquals("42 km/h", TestSupport.text(main.getWindow().getDecorView(), R.id.tv_speed));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_collect_data).getVisibility());
        assertEquals("Collecting data…", TestSupport.text(main.getWindow().getDecorView(), R.id.tv_collect_data));
        assertEquals(1, overlay.getMarkers().size());
        Marker marker = overlay.getMarkers().get(0);
        assertEquals(start, marker.getPosition());

        // first poll at once, the second 30 s later: each moved fix is kept with its speed
        Thread.sleep(1000);
        TestSupport.waitUntil(() -> {
            // triggerActions runs only the tasks already due, so the immediate first poll fires
            // without moving the clock; it repeats inside the wait because the poll may be
            // scheduled after the first check.
            scheduler.triggerActions();
            return main.getVehicleHistory().size() == 2 && main.getVehicleSpeedJson().size() == 2;
        });
        Thread.sleep(1000);
        // Another real second and then 30 s of scheduler time fire the second poll, whose fix
        // makes the size 3.
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);
        TestSupport.waitUntil(() -> main.getVehicleHistory().size() == 3 && main.getVehicleSpeedJson().size() == 3);
        LatLng first = main.getVehicleHistory().get(1).getPosition();
        assertTrue(metres(start, first) > 0);

        // the marker walks the interpolated points from the start to the first polled fix, drawing the trail
        TestSupport.waitUntil(() -> {
            // Steps of 100 ms of scheduler time drive the marker animation until the marker leaves
            // the start position.
            scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            return !marker.getPosition().equals(start);
        });
        LatLng step = marker.getPosition();
        // An interpolated point lies on the segment, so the two partial distances add up to the
        // whole within 0.05 m. Example: from start to first is 20 m, and a step 8 m from start
        // lies 12 m from first.
        assertEquals(metres(start, first), metres(start, step) + metres(step, first), 0.05);
        TestSupport.waitUntil(() -> {
            // Larger 250 ms steps finish the walk; once a trail vertex sits on the first fix, that
            // segment is fully drawn.
            scheduler.advanceTimeBy(250, TimeUnit.MILLISECONDS);
            return trailReaches(overlay, first);
        });
        assertEquals("42 km/h", TestSupport.text(main.getWindow().getDecorView(), R.id.tv_speed));
        assertEquals(View.GONE, main.findViewById(R.id.tv_collect_data).getVisibility());

        // a short tap opens the vehicle in live tracking and hides the overlay
        TestSupport.tapOverlay(main);
        assertEquals(View.GONE, main.findViewById(R.id.frame_left).getVisibility());
        assertTrue(screen.isDetailOpen);
        assertEquals("GJ01AB1001", TestSupport.text(screen.getView(), R.id.tv_detail_vehicle_no));
    }

    @Test
    public void showingTheSameVehicleAgainKeepsOnePollAndOneMarkerAndCloseClearsItAll() throws Exception {
        LiveTracking screen = openLiveTracking();
        openFirstVehicle(screen);
        View track = screen.getView().findViewById(R.id.btn_track_window);
        track.performClick();
        // The second press is for the same vehicle; the assertions below check that it adds
        // neither a marker nor a poll.
        track.performClick();
        GoogleMap overlay = map(main.getSupportFragmentManager(), R.id.map_main);
        assertEquals(1, overlay.getMarkers().size());
        // each reply puts a new fix in place of the shown vehicle
        LiveTrackingModel shown = main.getSelectedVehicle();
        TestSupport.waitUntil(() -> {
            scheduler.triggerActions();
            return main.getSelectedVehicle() != shown;
        });
        assertEquals(1, overlayPolls.get());

        // a drag far past the corner keeps the overlay inside the screen
        View frame = main.findViewById(R.id.frame_left);
        View handle = main.findViewById(R.id.iv_move_frame);
        // The touches go to the drag handle: down at (5, 5), then a move and an up at (99999,
        // 99999), far outside any screen.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 99999, 99999, 0));
        Thread.sleep(150);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 99999, 99999, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View content = main.findViewById(android.R.id.content);
        // Both edges are checked: the left edge is above zero, and the right edge (x plus the
        // layout width) is no further out than the root view's width.
        assertTrue(frame.getX() > 0 && frame.getX() + frame.getLayoutParams().width <= content.getRootView().getWidth());
        assertEquals(View.VISIBLE, frame.getVisibility());

        main.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, frame.getVisibility());
        assertTrue(overlay.getMarkers().isEmpty() && overlay.getPolylines().isEmpty());
        assertTrue(main.getVehicleHistory().isEmpty() && main.getVehicleSpeedJson().isEmpty());
        // Sixty seconds of scheduler time, two poll periods, plus a real pause for any late reply:
        // the history stays empty, so no poll survived the close.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getVehicleHistory().isEmpty());
    }

    @Test
    public void aSegmentEndingBeforeItsSpeedKeepsTheLastSpeedAndLeavingStopsThePolls() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava would otherwise send to its default handler, such as one
        // delivered after disposal; the test later asserts that none occurred.
        RxJavaPlugins.setErrorHandler(errors::add);
        LiveTracking screen = openLiveTracking();
        openFirstVehicle(screen);
        screen.getView().findViewById(R.id.btn_track_window).performClick();
        GoogleMap overlay = map(main.getSupportFragmentManager(), R.id.map_main);
        LatLng start = overlay.getMarkers().get(0).getPosition();
        // no speed reply comes for the polled fixes, so the segment ends with only the first speed
        speedsLost = true;
        Thread.sleep(1000);
        TestSupport.waitUntil(() -> {
            scheduler.triggerActions();
            return main.getVehicleHistory().size() == 2;
        });
        Thread.sleep(1000);
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);
        TestSupport.waitUntil(() -> main.getVehicleHistory().size() == 3);
        // Only the speed fetched when the overlay opened is held; the two moved fixes have none.
        assertEquals(1, main.getVehicleSpeedJson().size());
        LatLng first = main.getVehicleHistory().get(1).getPosition();
        assertTrue(metres(start, first) > 0);
        TestSupport.waitUntil(() -> {
            scheduler.advanceTimeBy(250, TimeUnit.MILLISECONDS);
            return trailReaches(overlay, first);
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals("42 km/h", TestSupport.text(main.getWindow().getDecorView(), R.id.tv_speed));

        // the closed main screen neither polls nor animates any more
        controller.pause().stop().destroy();
        // Read after destroy, so only later polls could change the count; 60 s of scheduler time
        // covers two 30 s periods.
        int polls = overlayPolls.get();
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(polls, overlayPolls.get());
    }
}
