/*
 * Runs the petrol-man and railway-employee reports inside MainActivity through the Tables helpers
 * and compares what the tables show with what the API returns for the same range. Each test opens
 * the report, which signs in and waits for the first rows. It then picks a range with apply,
 * fetches the expected rows from the API with the same formatted dates, and waits until the table
 * matches. The petrol-man test also covers the to-before-from toast, header sorting, search and
 * the cells of empty items, and the railway test follows a row into its stops screen.
 */
package com.taltator.flitrack.vts.masterreport;

import static com.taltator.flitrack.vts.masterreport.Tables.apiDate;
import static com.taltator.flitrack.vts.masterreport.Tables.apply;
import static com.taltator.flitrack.vts.masterreport.Tables.at;
import static com.taltator.flitrack.vts.masterreport.Tables.count;
import static com.taltator.flitrack.vts.masterreport.Tables.rows;
import static com.taltator.flitrack.vts.masterreport.Tables.rowsOf;
import static com.taltator.flitrack.vts.masterreport.Tables.tapHeader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.masterreport.railwayemployee.RailwayEmployeeDetailActivity;
import com.taltator.flitrack.vts.models.PetrolManReportItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeDetailItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.zivotrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The petrol-man and railway-employee reports: their tables for a picked range and a railway row's stops.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeReportsTest {

    @Test
    public void petrolManTableShowsThePickedRangeSortsAndSearches() throws Exception {
        FixTableLayout table = Tables.openReport(AppConstants.TAG_PETROL_MAN_REPORT);
        AppCompatActivity main = (AppCompatActivity) table.getContext();
        // Read before any range is picked, so this row comes from the range the report loads when
        // it opens.
        assertTrue(rows(table).get(0).startsWith("Ramesh Patel|Depot Loop|"));
        // 11:00 comes before 12:00 on the same day, so the range is refused with a toast.
        apply(main, at(-1, 12), at(-1, 11));
        assertEquals(main.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast());

        Calendar from = at(-2, 0), to = at(-1, 12);
        // apiDate formats the same Calendars the picker receives, so the API call and the screen
        // ask for the same range.
        List<String> expected = rowsOf(TestSupport.api().getPetrolManReport("getPetrolManReport", "11", apiDate(from),
                apiDate(to), "16").blockingFirst().getData(), PetrolManReportItem::getFormatData);
        apply(main, from, to);
        // The rows are compared whole and in order, so before any sort the table must keep the
        // API's order.
        TestSupport.waitUntil(() -> rows(table).equals(expected));

        // Tapping column 9's header sorts the table, and the row that was second in the API order
        // must then come first.
        tapHeader(table, 9);
        assertEquals(expected.get(1), rows(table).get(0));
        ((EditText) main.findViewById(R.id.edSearch)).setText("suresh");
        // count reads the adapter rather than the laid-out views, so zero means no item in the
        // picked range matches "suresh".
        TestSupport.waitUntil(() -> count(table) == 0);

        // rows that come without a speed unit still give their cells
        assertEquals("0.0 ", new Gson().fromJson("{}", PetrolManReportItem.class).getFormatData()[12]);
        assertEquals("0.0 ", new Gson().fromJson("{}", RailwayEmployeeSummaryItem.class).getFormatData()[8]);
    }

    @Test
    public void railwayTableShowsThePickedRangeAndARowItsStops() throws Exception {
        FixTableLayout table = Tables.openReport(AppConstants.TAG_RAILWAY_EMPLOYEE_REPORT);
        AppCompatActivity main = (AppCompatActivity) table.getContext();
        // Read before apply, so this is the first row of the range the report opens with.
        assertTrue(rows(table).get(0).startsWith("Suresh Shah|Track 4 Inspection|"));
        Calendar from = at(-2, 0), to = at(-1, 23);
        List<RailwayEmployeeSummaryItem> days = TestSupport.api().getRailwayEmployeeSummary("getRailwayEmployeeSummary",
                "11", apiDate(from), apiDate(to), "16").blockingFirst().getData();
        apply(main, from, to);
        // The expected rows are built from the same items kept in days, so the row tapped below
        // can be matched to its item.
        TestSupport.waitUntil(() -> rows(table).equals(rowsOf(days, RailwayEmployeeSummaryItem::getFormatData)));

        // Row 1 is the second laid-out row, which is days.get(1) because the table keeps the API's
        // order.
        Tables.tapRow(table, 1);
        AppCompatActivity stops = Tables.next(main, RailwayEmployeeDetailActivity.class);
        // The stops screen's title is the employee name from the tapped row.
        assertEquals("Suresh Shah", stops.getSupportActionBar().getTitle());
        // The detail is fetched with the tapped day's own start and end times, so the stops screen
        // must show exactly that call's rows.
        List<String> expected = rowsOf(TestSupport.api().getRailwayEmployeeDetail("getRailwayEmployeeDetail", "11", "105",
                days.get(1).getDetailStartTime(), days.get(1).getDetailEndTime(), "16").blockingFirst().getData(),
                RailwayEmployeeDetailItem::getFormatData);
        assertEquals(expected, rows(stops.findViewById(R.id.fixTableLayout)));
    }
}
