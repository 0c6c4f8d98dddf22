/*
 * Drives the distance summary, machine summary and GPS device screens under Robolectric as the
 * signed-in demo user, and waits for each list to fill before asserting. Each test types into the
 * screen's edSearch field, waits for the list to shrink, and then reads the highlight span on the
 * matched vehicle number through the highlight and vehicleNo helpers. The GPS test also renames a
 * vehicle through its edit dialog and then sets the name back on the server, so later tests that
 * read the same server still see the original name.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.fragments.GpsDeviceOverview;
import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.zivotrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Distance summary, machine summary and the GPS devices: their rows from the stand-in and the
 * search that filters them and highlights the match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VehicleSummaryTest {

    /**
     * Runs before each test, so every screen built below finds the demo user already signed in.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.signIn("demo", "demo123");
    }

    /** The red span over the match in a vehicle number, as {start, end}. */
    private static int[] highlight(CharSequence text) {
        // The cast holds only when the row's text is a Spanned. Only the first ForegroundColorSpan
        // is read, so a text with no such span throws ArrayIndexOutOfBoundsException and fails the
        // test when no highlight was drawn.
        Spanned spanned = (Spanned) text;
        ForegroundColorSpan span = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
        return new int[]{spanned.getSpanStart(span), spanned.getSpanEnd(span)};
    }

    /**
     * row is a child index of the laid-out RecyclerView, not an adapter position, so it reaches
     * only rows on screen; the tall h1200dp qualifier on the class keeps all five rows laid out.
     */
    private static CharSequence vehicleNo(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_vehicle_no)).getText();
    }

    @Test
    public void distanceSummaryListsLongestFirstAndSearchHighlightsTheMatch() throws Exception {
        DistanceSummary screen = Robolectric.buildActivity(DistanceSummary.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_summary);
        // Waiting on the child count rather than the adapter count means the rows are both loaded
        // and laid out before getChildAt is used.
        TestSupport.waitUntil(() -> list.getChildCount() == 5);
        // vehicle 101 runs all day and is the only one faster than 105, which stops at times
        assertEquals("GJ01AB1001", vehicleNo(list, 0).toString());
        // Starting at MAX_VALUE lets the first row pass. Each later distance must be no greater
        // than the one before, so equal distances are allowed.
        double previous = Double.MAX_VALUE;
        for (int i = 0; i < 5; i++) {
            String distance = TestSupport.text(list.getChildAt(i), R.id.tv_distance);
            // The distance text carries a "km" suffix, and stripping it leaves text that
            // Double.parseDouble accepts; for example, "12.5km" gives 12.5.
            double km = Double.parseDouble(distance.replace("km", ""));
            assertTrue(km <= previous);
            previous = km;
        }

        ((EditText) screen.findViewById(R.id.edSearch)).setText("AB1003");
        // The filter is applied after setText rather than during it, so the test waits for the
        // single matching row instead of asserting at once.
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("GJ01AB1003", vehicleNo(list, 0).toString());
        // The match "AB1003" starts at index 4 of "GJ01AB1003" and ends at 10, the full length, so
        // the span covers the last six characters.
        assertEquals(4, highlight(vehicleNo(list, 0))[0]);
        assertEquals(10, highlight(vehicleNo(list, 0))[1]);
    }

    @Test
    public void machineSummaryShowsHoursPerVehicleAndSearchFilters() throws Exception {
        MachineSummary screen = Robolectric.buildActivity(MachineSummary.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_summary);
        TestSupport.waitUntil(() -> list.getChildCount() == 5);

        ((EditText) screen.findViewById(R.id.edSearch)).setText("1004");
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("GJ01AB1004", vehicleNo(list, 0).toString());
        // "1004" begins at index 6 in "GJ01AB1004", so the search matches inside the number and
        // not only at its start.
        assertEquals(6, highlight(vehicleNo(list, 0))[0]);
        // the inactive vehicle has not worked today
        assertEquals("00:00:00", TestSupport.text(list.getChildAt(0), R.id.tv_machine_value));
    }

    @Test
    public void gpsDevicesSearchByNumberOrLocationAndEditRenamesTheVehicle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is added through MainActivity's own showFragment and then looked up by the
        // same tag, so the test drives it the way the app does.
        main.showFragment(AppConstants.TAG_GPS_DEVICE, null, false);
        TestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_GPS_DEVICE) != null);
        GpsDeviceOverview screen = (GpsDeviceOverview) main.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_GPS_DEVICE);
        ExpandableListView list = screen.getView().findViewById(R.id.elv_devices);
        ExpandableListAdapter devices = list.getExpandableListAdapter();
        // The group count is read from the adapter, which counts groups whether or not they are
        // expanded or laid out.
        TestSupport.waitUntil(() -> devices.getGroupCount() == 5);

        EditText search = screen.getView().findViewById(R.id.edSearch);
        search.setText("north yard");
        // Location search only has to narrow the list. Each remaining group's location must
        // contain the typed text, compared in lower case.
        TestSupport.waitUntil(() -> devices.getGroupCount() < 5);
        for (int i = 0; i < devices.getGroupCount(); i++) {
            assertTrue(((GpsDeviceItem) devices.getGroup(i)).getLocation().toLowerCase().contains("north yard"));
        }
        // A lower-case vehicle number still has to match "GJ01AB1002", so the number search
        // ignores case as well.
        search.setText("ab1002");
        TestSupport.waitUntil(() -> devices.getGroupCount() == 1);
        // getGroupView is called directly with no convert view, which builds a fresh title view
        // for group 0.
        TextView title = devices.getGroupView(0, false, null, list).findViewById(R.id.tv_group);
        assertEquals("GJ01AB1002 - Reefer Truck", title.getText().toString());
        // The highlight on the title begins at 4, where "AB1002" starts inside the number.
        assertEquals(4, highlight(title.getText())[0]);

        list.expandGroup(0);
        // Expanding the group adds one child row beneath it, so the list holds two views: the
        // group at 0 and its details at 1.
        TestSupport.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(":  356000000000102", TestSupport.text(list.getChildAt(1), R.id.tv_imei_number));
        list.getChildAt(1).findViewById(R.id.fab_edit).performClick();
        // The edit button opens an AlertDialog, and ShadowDialog.getLatestDialog returns the most
        // recent dialog shown, which is that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edVehicleName)).setText("Cold Chain Truck");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name has to come back in the adapter's item, so the test waits for the reloaded
        // group rather than trusting the dialog.
        TestSupport.waitUntil(() -> devices.getGroupCount() == 1
                && "Cold Chain Truck".equals(((GpsDeviceItem) devices.getGroup(0)).getVehicleName()));
        // the shared stand-in gets its name back
        TestSupport.api().updateVehicleName("updateVehicleName", "11", "102", "Reefer Truck").blockingFirst();
    }
}
