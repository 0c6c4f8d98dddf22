/*
 * Robolectric tests that open the report screens of MainActivity and read each screen's list as
 * text lines. Each test signs in and builds a fresh MainActivity. A screen is opened either by tag
 * through showFragment or by putting a fragment into R.id.frame_container directly. lines() then
 * collects the toString of every adapter item of that fragment's R.id.lv_report. list() gives null
 * until the fragment in the container is of the wanted class and has a view, so lines() never
 * reads the list of the screen shown before. Row counts are checked against fixed numbers or
 * against the count the server itself returns through TestSupport.api().
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.fragments.FindNearBy;
import com.taltator.flitrack.vts.fragments.ReportsHome;
import com.taltator.flitrack.vts.main.MachineSummary;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.reports.DigitalPort.DigitalPortSummary;
import com.taltator.flitrack.vts.reports.fuel.FuelGraphReport;
import com.taltator.zivotrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The list reports, opened from MainActivity: today's rows from the stand-in, one line each.
 */
@RunWith(RobolectricTestRunner.class)
public class ListReportTest {
    /**
     * These are fixed once per test instance, so the counts asked of the server and the date
     * prefixes checked in the assertions use one and the same day range.
     */
    private final long now = System.currentTimeMillis();
    private final String from = DateUtils.getFromDateString(now);
    private final String to = DateUtils.getToDateString(now);
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        // Sign-in comes before the activity is built, so setup() runs the activity's lifecycle
        // with a user already signed in.
        TestSupport.signIn("demo", "demo123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen through showFragment and returns its lines once loaded. */
    private List<String> open(String tag, Class<?> screen) throws InterruptedException {
        main.showFragment(tag, null, false);
        return lines(screen);
    }

    private List<String> lines(Class<?> screen) throws InterruptedException {
        // The adapter is checked as well as the list because the loop below calls
        // getAdapter().getCount(), which would throw on a ListView that has no adapter yet.
        TestSupport.waitUntil(() -> list(screen) != null && list(screen).getAdapter() != null);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getCount(); i++) {
            lines.add(list(screen).getAdapter().getItem(i).toString());
        }
        return lines;
    }

    /**
     * Opens the screen and checks that it shows as many lines as the server gives, counted just before and just
     * after: the stand-in cuts the range at its own "now", so the count may grow between the two.
     */
    private List<String> openCounted(String tag, Class<?> screen, Supplier<Integer> serverCount) throws Exception {
        int before = serverCount.get();
        List<String> lines = open(tag, screen);
        int after = serverCount.get();
        // Example: with 7 rows counted before and 8 after, 7 or 8 lines pass and 6 or 9 fail; min
        // and max also cover a count that shrinks between the two calls.
        assertTrue(lines.size() + " lines", Math.min(before, after) <= lines.size() && lines.size() <= Math.max(before, after));
        return lines;
    }

    private void show(Fragment screen) {
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, screen).commit();
    }

    private ListView list(Class<?> screen) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The class is compared exactly, not with instanceof, so a subclass of the wanted screen
        // also yields null.
        return shown == null || shown.getClass() != screen || shown.getView() == null ? null
                : shown.getView().findViewById(R.id.lv_report);
    }

    @Test
    public void travelSummaryShowsAVehicleALine() throws Exception {
        List<String> lines = open(AppConstants.TAG_TRAVEL_SUMMARY, TravelSummaryReport.class);
        assertEquals(5, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("GJ01AB1001: "));
    }

    @Test
    public void dailyTravelDetailShowsAVehicleADay() throws Exception {
        List<String> lines = open(AppConstants.TAG_DAILY_TRAVEL_DETAIL, DailyTravelDetailReport.class);
        assertEquals(5, lines.size());
        // Only the first ten characters of from are compared, so the fifth line must start with
        // from up to that point, followed by the fifth vehicle.
        assertTrue(lines.get(4), lines.get(4).startsWith(from.substring(0, 10) + " GJ01AB1005: "));
    }

    @Test
    public void stoppageSummaryShowsTodaysStops() throws Exception {
        List<String> lines = openCounted(AppConstants.TAG_STOPPAGE_SUMMARY, StoppageSummaryReport.class, () -> TestSupport
                .api().getStoppageSummary("getStoppageSummary", "11", from, to, "16").blockingFirst().getData().size());
        for (String line : lines) {
            // Every stop line must name one of GJ01AB1001 to GJ01AB1005; with no stops at all the
            // loop checks nothing and the test passes.
            assertTrue(line, line.matches("GJ01AB100[1-5]: stop \\d+, .+ to .+ \\(.+\\), .+"));
        }
    }

    @Test
    public void aReportTurnedBeforeItsRowsArriveLeavesTheNextScreenRunning() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber are collected here instead of going to
        // the default handler. The last assertion requires the list to stay empty, and reset() in
        // finally restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
            turned.get().showFragment(AppConstants.TAG_FUEL_GRAPH, null, false);
            // Running the pending transactions makes the fuel graph the shown fragment before
            // recreate() is called.
            turned.get().getSupportFragmentManager().executePendingTransactions();
            // the new activity restores the report, then its first screen replaces it before the rows arrive
            turned.recreate();
            View dashboard = turned.get().getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
            // The dashboard's total count reaching "5" is taken as the sign that the first screen
            // has loaded its own data.
            TestSupport.waitUntil(() -> "5".equals(TestSupport.text(dashboard, R.id.tv_total_count)));
            // The sleep leaves time for a late reply meant for the destroyed report, and idling
            // the main looper runs whatever that reply posted, so the checks below see its
            // effects.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals(new ArrayList<>(), undelivered);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void digitalPortSummaryShowsTheVehiclesWithPorts() throws Exception {
        List<String> lines = open(AppConstants.TAG_DIGITAL_PORT_SUMMARY, DigitalPortSummary.class);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("GJ01AB1001: 2 ports, "));
    }

    @Test
    public void fuelGraphShowsTheFirstVehiclesSamples() throws Exception {
        List<String> lines = openCounted(AppConstants.TAG_FUEL_GRAPH, FuelGraphReport.class, () -> TestSupport
                .api().getFuelGraph("getFuelGraph", "11", "101", from, to, "16").blockingFirst().getData().size());
        assertTrue(lines.get(0), lines.get(0).startsWith(from + ": fuel "));
    }

    @Test
    public void rfIdReportShowsTodaysDrivers() throws Exception {
        List<String> lines = open(AppConstants.TAG_RF_ID_REPORT, RfIdReport.class);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("Anil Mehta: GJ01AB1001, "));
    }

    @Test
    public void findNearByListsVehiclesAndPoisNearestToTheFirstVehicleFirst() throws Exception {
        show(new FindNearBy());
        List<String> lines = lines(FindNearBy.class);
        assertEquals(9, lines.size());
        // The first vehicle is 0.00 km from itself, which is why previous starts at 0 and the
        // distances must never decrease from there.
        assertTrue(lines.get(0), lines.get(0).startsWith("GJ01AB1001: 0.00 km"));
        double previous = 0;
        for (String line : lines) {
            // The greedy ".*: " runs up to the last ": ", so "GJ01AB1001: 0.00 km" gives "0.00".
            double km = Double.parseDouble(line.replaceAll(".*: (.*) km", "$1"));
            assertTrue(line, km >= previous);
            previous = km;
        }
    }

    @Test
    public void reportsHomeListsTheUsersReportsAndATapOpensOne() throws Exception {
        show(new ReportsHome());
        List<String> labels = lines(ReportsHome.class);
        assertEquals(11, labels.size());
        assertEquals(AppConstants.TAG_TRAVEL_SUMMARY, labels.get(0));

        // A click with a null view is passed straight to the list's item handling. The following
        // lines() call returns only once a TravelSummaryReport with a list is in the container.
        list(ReportsHome.class).performItemClick(null, 0, 0);
        lines(TravelSummaryReport.class);

        // a user with fewer rights sees only the reports granted
        AppConstants.screenIds = new ArrayList<>(Arrays.asList("1475", "1212", "1616"));
        main.onBackPressed();
        labels = lines(ReportsHome.class);
        assertEquals(Arrays.asList(AppConstants.TAG_ALERT, AppConstants.TAG_MACHINE_SUMMARY), labels);
        list(ReportsHome.class).performItemClick(null, 1, 0);
        // Item 1 starts another activity instead of replacing the fragment, so after the looper is
        // idled the container must still hold ReportsHome.
        assertEquals(MachineSummary.class.getName(), TestSupport.nextStarted(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ReportsHome);
    }
}
