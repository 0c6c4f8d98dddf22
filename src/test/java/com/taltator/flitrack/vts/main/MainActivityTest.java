/*
 * Exercises MainActivity after a real sign-in through TestSupport: the drawer built from the
 * granted screens, what each drawer position opens, the first screen chosen, logout, the periodic
 * session check, notification intents, back handling and settings. Each test signs an account in
 * on the TrackingServer, then start builds MainActivity and idles the main looper so posted
 * fragment transactions and handlers run. shown reads the fragment in frame_container after
 * another idle, and drawerLabels reads labels straight from the DrawerAdapter. AppSession is a
 * shared instance, so a later signIn in the same test replaces the user and a saved default screen
 * affects every later start.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.taltator.flitrack.vts.adapters.DrawerAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.fragments.DefaultDashboard;
import com.taltator.flitrack.vts.fragments.FindNearBy;
import com.taltator.flitrack.vts.fragments.GpsDeviceOverview;
import com.taltator.flitrack.vts.fragments.LiveTracking;
import com.taltator.flitrack.vts.fragments.VehicleStatusFragment;
import com.taltator.flitrack.vts.fragments.WeaponTracking;
import com.taltator.flitrack.vts.masterreport.petrolman.MasterPetrolManSummary;
import com.taltator.flitrack.vts.masterreport.railwayemployee.MasterRailwayEmployeeSummary;
import com.taltator.flitrack.vts.masterreport.temprature.MasterTemperatureSummary;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.reports.DailyTravelDetailReport;
import com.taltator.flitrack.vts.reports.DigitalPort.DigitalPortSummary;
import com.taltator.flitrack.vts.reports.RfIdReport;
import com.taltator.flitrack.vts.reports.StoppageSummaryReport;
import com.taltator.flitrack.vts.reports.TravelSummaryReport;
import com.taltator.flitrack.vts.reports.fuel.FuelGraphReport;
import com.taltator.zivotrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The main screen's jobs, each through MainActivity as the app starts it after login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Drawer order expected for the demo account; everyDrawerItemOpensItsScreen and the settings
     * test index it by position, so it must match the drawer's order exactly.
     */
    private static final List<String> DEMO_DRAWER = Arrays.asList("Dashboard", "Live Tracking", "Vehicle Status",
            "Travel Summary", "Daily Travel Detail", "Stoppage Summary", "Alert", "GPS Device", "Near By Vehicle",
            "Temperature Report", "Fuel Graph", "RF ID Report", "Weapon Tracking", "Machine Summary",
            "Digital Port Summary", "Petrol Man Report", "Railway Employee Report", "Distance Summary", "Settings",
            "Privacy Policy");

    /**
     * A null intent builds the activity as a plain launch; the idle afterwards runs work posted
     * during setup before any assertion.
     */
    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first because fragment transactions commit asynchronously; null means nothing has been
     * placed in the container.
     */
    private static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Reads labels from the adapter rather than from views, so items scrolled off screen are
     * counted too.
     */
    private static List<String> drawerLabels(MainActivity main) {
        DrawerAdapter adapter = (DrawerAdapter) ((RecyclerView) main.findViewById(R.id.rv_drawer)).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            labels.add(adapter.getItemLabel(i));
        }
        return labels;
    }

    @Test
    public void drawerListsTheGrantedScreensInOrderWithIconsAndTheUsersName() throws Exception {
        TestSupport.signIn("demo", "demo123");
        // Each start(null) builds a fresh MainActivity that reads the session just written by
        // signIn.
        assertEquals(DEMO_DRAWER, drawerLabels(start(null)));

        TestSupport.signIn("viewer", "view123");
        MainActivity main = start(null);
        assertEquals(Arrays.asList("Live Tracking", "Alert", "Settings", "Privacy Policy"), drawerLabels(main));
        RecyclerView drawer = main.findViewById(R.id.rv_drawer);
        // One icon per label of the viewer's four-item drawer, in the same order;
        // getCreatedFromResId gives the resource each drawable was loaded from.
        int[] icons = {R.drawable.live_tracking, R.drawable.drawer_alert, R.drawable.setting_drawer, R.drawable.privacy_policy};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = drawer.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgDrawer);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The footer joins the logout label with the display name the server returned for the
        // viewer account.
        assertEquals("Log Out Night Viewer", ((TextView) main.findViewById(R.id.txtLogout)).getText().toString());

        // a tap between a rebuild and the next layout pass has no item to open
        Fragment before = shown(main);
        View first = drawer.findViewHolderForAdapterPosition(0).itemView;
        // notifyDataSetChanged leaves the old holder without a valid adapter position until the
        // next layout, so the click handler must cope with that and the shown fragment stays the
        // same.
        drawer.getAdapter().notifyDataSetChanged();
        first.performClick();
        assertEquals(before, shown(main));

        // the report drawer of a user whose last granted screen is the GPS devices, with no report screen
        AppConstants.screenIds = new ArrayList<>(Arrays.asList("1210", "1780"));
        assertEquals(Arrays.asList("Dashboard", "GPS Device", "Settings", "Privacy Policy", "Log Out"),
                Arrays.asList(main.buildReportDrawerItems()));
    }

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        // One class per DEMO_DRAWER entry at the same index; Settings and Privacy Policy are
        // activities, the rest are fragments.
        Class<?>[] screens = {DefaultDashboard.class, LiveTracking.class, VehicleStatusFragment.class,
                TravelSummaryReport.class, DailyTravelDetailReport.class, StoppageSummaryReport.class, AlertReport.class,
                GpsDeviceOverview.class, FindNearBy.class, MasterTemperatureSummary.class, FuelGraphReport.class,
                RfIdReport.class, WeaponTracking.class, MachineSummary.class, DigitalPortSummary.class,
                MasterPetrolManSummary.class, MasterRailwayEmployeeSummary.class, DistanceSummary.class,
                SettingActivity.class, PrivacyPolicy.class};
        TestSupport.signIn("demo", "demo123");
        MainActivity main = start(null);
        // Holds the last started activity intent; PrivacyPolicy is the final entry, so after the
        // loop this is the intent used to build it below.
        Intent privacy = null;
        for (int i = 0; i < screens.length; i++) {
            // Calls the drawer callback by position directly, without going through the
            // RecyclerView click.
            main.onPositionSelected(i);
            if (Activity.class.isAssignableFrom(screens[i])) {
                // peek keeps the intent queued, so nextStarted on the next line still consumes and
                // checks it.
                privacy = shadowOf(main).peekNextStartedActivity();
                assertEquals(DEMO_DRAWER.get(i), screens[i].getName(), TestSupport.nextStarted(main));
            } else {
                Fragment fragment = shown(main);
                // Position 0 accepts any instance of DefaultDashboard, subclasses included; every
                // other position must be exactly the listed class.
                assertTrue(DEMO_DRAWER.get(i) + " shows " + fragment, screens[i].isInstance(fragment)
                        && (i == 0 || fragment.getClass() == screens[i]));
            }
        }
        // PrivacyPolicy is built from the intent MainActivity sent, and its WebView must load the
        // server URL followed by privacy-policy.
        WebView page = Robolectric.buildActivity(PrivacyPolicy.class, privacy).setup().get()
                .findViewById(R.id.web_privacy_policy);
        assertEquals(TestSupport.server().url() + "privacy-policy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void firstScreenIsTheSavedDefaultWhileGrantedElseTheFirstGrantedElseTheWelcome() throws Exception {
        TestSupport.signIn("demo", "demo123");
        // The saved default is honoured here because the demo account is granted that screen.
        TestSupport.session().setDefaultScreenId("1211");
        assertTrue(shown(start(null)) instanceof VehicleStatusFragment);
        TestSupport.session().setDefaultScreenId("1292");
        Fragment nearBy = shown(start(null));
        assertTrue(nearBy instanceof FindNearBy);
        ListView rows = nearBy.getView().findViewById(R.id.lv_report);
        // Waiting for nine rows shows the default screen also loaded its data from the server, not
        // only appeared.
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 9);

        TestSupport.signIn("viewer", "view123");
        // The viewer's drawer has no Vehicle Status, so the same saved default is skipped and the
        // first granted screen, Live Tracking, is shown.
        TestSupport.session().setDefaultScreenId("1211");
        assertTrue(shown(start(null)) instanceof LiveTracking);

        TestSupport.signIn("newcomer", "new123");
        MainActivity main = start(null);
        // The newcomer is granted no screen, so the container stays empty and the welcome text is
        // shown instead.
        assertNull(shown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_welcome).getVisibility());
    }

    /**
     * The dialog is taken from ShadowDialog.getLatestDialog, so it must be the most recent one
     * shown; the positive button confirms logout.
     */
    private static void confirmLogout(MainActivity main) {
        main.findViewById(R.id.txtLogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void logoutClearsTheUserButKeepsTheServerAndARefusalKeepsTheUserIn() throws Exception {
        TestSupport.signIn("demo", "demo123");
        MainActivity main = start(null);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification so the end of the test can check that a successful logout clears
        // all of them.
        notifications.notify(1, new Notification());

        // An id the server refuses, so this logout fails: the try_again toast shows, nothing is
        // started and the user stays signed in.
        TestSupport.session().setUserId("999");
        confirmLogout(main);
        TestSupport.waitUntil(() -> main.getString(R.string.try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.nextStarted(main));
        assertEquals("demo", TestSupport.session().getUserName());

        // Puts back the id the server issued to demo, so the second logout succeeds.
        TestSupport.session().setUserId("11");
        confirmLogout(main);
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main));
        assertTrue(main.isFinishing());
        // User fields become empty strings while activation and server URL are kept, so the next
        // launch goes to login rather than activation.
        assertEquals("", TestSupport.session().getUserName());
        assertEquals("", TestSupport.session().getApiKey());
        assertTrue(TestSupport.session().isServerActivated());
        assertEquals(TestSupport.server().url(), TestSupport.session().getServerUrl());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void refusedSessionCheckEveryThirtyMinutesShowsTheServersMessageAndLogsOut() throws Exception {
        TestSupport.signIn("demo", "demo123");
        MainActivity main = start(null);
        // Only the stored password changes, so the next periodic check sends credentials the
        // server refuses.
        TestSupport.session().setPassword("changed elsewhere");
        // Advances the main looper clock thirty minutes, which runs the delayed check without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // showedToast searches every toast shown, not only the latest, so a later toast cannot
        // hide this message.
        TestSupport.waitUntil(() -> ShadowToast.showedToast("Invalid user name or password"));
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main));
        assertEquals("", TestSupport.session().getUserName());
    }

    @Test
    public void notificationOpensTheAlertReportForAUserWithAlerts() throws Exception {
        TestSupport.signIn("demo", "demo123");
        // A default screen that opens as an activity of its own, as the assertion below shows.
        TestSupport.session().setDefaultScreenId("1616");
        // This boolean extra is what marks the launch as coming from the notification bar.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("openFromNotificationBar", true);
        MainActivity main = start(fromNotification);
        // Waits until the drawer lists every demo screen, by which point both starts are expected
        // to be queued.
        TestSupport.waitUntil(() -> drawerLabels(main).equals(DEMO_DRAWER));
        // the first screen, here an activity of its own, opens under the alert report (newest first)
        assertEquals(AlertReport.class.getName(), TestSupport.nextStarted(main));
        assertEquals(MachineSummary.class.getName(), TestSupport.nextStarted(main));
        // Switching the default to the dashboard means the reused activity's queue should hold
        // only the alert report.
        TestSupport.session().setDefaultScreenId("1210");

        // Set up without the extra, then newIntent delivers the notification intent to the already
        // running activity.
        ActivityController<MainActivity> reused = Robolectric.buildActivity(MainActivity.class).setup();
        reused.newIntent(fromNotification);
        assertEquals(AlertReport.class.getName(), TestSupport.nextStarted(reused.get()));
        // Leaves a single granted screen that is not the alert report, so the notification intent
        // must start nothing.
        TestSupport.session().setScreenInfo(new ArrayList<>(Arrays.asList("1475")));
        reused.newIntent(fromNotification);
        assertNull(TestSupport.nextStarted(reused.get()));
    }

    /**
     * Ten frames of 50 ms give the slide half a second of looper time to finish.
     */
    private static void slideDrawer(MainActivity main) {
        for (int frame = 0; frame < 10; frame++) {
            // the drawer slides frame by frame; nothing draws under Robolectric, so the frames are run here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll advances the drawer's slide animation by one step.
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void toolbarButtonOpensTheDrawerBackClosesItThenAsksForASecondBackWithinTwoSeconds() throws Exception {
        TestSupport.signIn("demo", "demo123");
        MainActivity main = start(null);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(R.drawable.ic_navigation, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button has no id of its own, so the toolbar's ImageButton children
            // are clicked instead.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slideDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it and shows no exit toast.
        main.onBackPressed();
        slideDrawer(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The first back with the drawer closed shows the exit prompt instead of finishing.
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_again_exit), ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next back counts as a first press again and
        // does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press falls within the window of the one before, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dashboardCountsOpenTheVehiclesOfAStatusAndTheOverlayOpensOneInLiveTracking() throws Exception {
        TestSupport.signIn("demo", "demo123");
        MainActivity main = start(null);
        View dashboard = shown(main).getView();
        TextView total = dashboard.findViewById(R.id.tv_total_count);
        // The counts appear after a server reply; 5 is the demo account's vehicle total.
        TestSupport.waitUntil(() -> "5".equals(total.getText().toString()));
        int sum = 0;
        for (int id : new int[]{R.id.tv_running_count, R.id.tv_idle_count, R.id.tv_stopped_count, R.id.tv_inactive_count}) {
            sum += Integer.parseInt(TestSupport.text(dashboard, id));
        }
        // The four status counts must add up to the total, so each vehicle falls in exactly one
        // status.
        assertEquals(5, sum);
        assertEquals("1", TestSupport.text(dashboard, R.id.tv_inactive_count));

        // Tapping the inactive tile replaces the dashboard with a VehicleStatusFragment whose root
        // view is the RecyclerView, listing only that status.
        dashboard.findViewById(R.id.layout_inactive).performClick();
        RecyclerView list = (RecyclerView) ((VehicleStatusFragment) shown(main)).getView();
        // Waits both for the single filtered row and for its laid-out holder before reading it.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("GJ01AB1004", TestSupport.text(row, R.id.tv_vehicle_number));

        // the row shows the vehicle on the overlay, whose tap opens it in live tracking
        row.performClick();
        // A press and release on the overlay handle, close enough in time to count as a tap.
        TestSupport.tapOverlay(main);
        LiveTracking live = (LiveTracking) shown(main);
        TestSupport.waitUntil(() -> live.getView().findViewById(R.id.layout_detail).getVisibility() == View.VISIBLE);
        assertEquals("GJ01AB1004", TestSupport.text(live.getView(), R.id.tv_detail_vehicle_no));
    }

    @Test
    public void settingsAreStoredWhereTheMainScreenReadsThem() throws Exception {
        TestSupport.signIn("demo", "demo123");
        MainActivity main = start(null);
        // Settings is an activity, so choosing it queues an intent rather than showing a fragment.
        main.onPositionSelected(DEMO_DRAWER.indexOf("Settings"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rb_map_satellite).performClick();
        Spinner screens = settings.findViewById(R.id.sp_default_screen);
        // The position is looked up by label so the test does not depend on the spinner's order.
        screens.setSelection(((ArrayAdapter<String>) screens.getAdapter()).getPosition("Vehicle Status"));
        settings.findViewById(R.id.btn_save).performClick();
        assertTrue(settings.isFinishing());

        // A new MainActivity reads the saved settings at startup, which shows they were stored
        // where it looks.
        MainActivity next = start(null);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) next.getSupportFragmentManager().findFragmentById(R.id.map_main)).getMapAsync(m -> map[0] = m);
        idle();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
        assertTrue(shown(next) instanceof VehicleStatusFragment);
    }
}
