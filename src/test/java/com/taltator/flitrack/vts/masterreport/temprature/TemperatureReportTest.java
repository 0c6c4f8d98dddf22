/*
 * Tests the temperature report at its three levels: the summary table in MainActivity, one
 * vehicle's days in MasterTemperatureDetailActivity, and one day's readings in
 * MasterTemperatureDetailSummaryActivity. Every test starts from openSummary, which opens the
 * report through Tables and keeps its table in the table field; the drill-down test then points
 * that field at each next screen's table. Expected rows come from the API for the same formatted
 * range. Range checks, search, header sorting and a later Apply replacing an earlier one are all
 * checked on the laid-out rows.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import static com.taltator.flitrack.vts.masterreport.Tables.apiDate;
import static com.taltator.flitrack.vts.masterreport.Tables.apply;
import static com.taltator.flitrack.vts.masterreport.Tables.at;
import static com.taltator.flitrack.vts.masterreport.Tables.count;
import static com.taltator.flitrack.vts.masterreport.Tables.next;
import static com.taltator.flitrack.vts.masterreport.Tables.rows;
import static com.taltator.flitrack.vts.masterreport.Tables.rowsOf;
import static com.taltator.flitrack.vts.masterreport.Tables.tapHeader;
import static com.taltator.flitrack.vts.masterreport.Tables.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.masterreport.Tables;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.zivotrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The temperature report: summary, a vehicle's days and a day's readings, on the stand-in's readings.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureReportTest {
    /**
     * Set by openSummary and moved by the drill-down test to the table of the screen on top, so
     * the helpers always read the current table.
     */
    private FixTableLayout table;

    private AppCompatActivity openSummary() throws Exception {
        table = Tables.openReport(AppConstants.TAG_TEMPERATURE_REPORT);
        return (AppCompatActivity) table.getContext();
    }

    @Test
    public void summaryShowsTodaySoFarThenThePickedRange() throws Exception {
        AppCompatActivity main = openSummary();
        // The from button shows date and time on two lines, in the formats the session holds for
        // the user.
        String shown = TestSupport.session().getDateFormat() + "\n" + TestSupport.session().getTimeFormat();
        // Before any pick, the from button shows today at midnight, so the summary covers today so
        // far.
        assertEquals(DateUtils.formatDate(shown, at(0, 0).getTimeInMillis()),
                ((TextView) main.findViewById(R.id.btnFromDate)).getText().toString());
        // count gives the adapter size while rows gives the laid-out rows, and here both must show
        // the same four.
        assertEquals(4, count(table));
        assertTrue(rows(table).get(1).startsWith("GJ01AB1002|"));

        // From 06:00 three days ago to 18:00 yesterday is under seven days, so Apply accepts the
        // range.
        Calendar from = at(-3, 6), to = at(-1, 18);
        List<String> expected = rowsOf(TestSupport.api().getTemperatureSummary("getMobileTemperatureSummary", "11",
                apiDate(from), apiDate(to), "16", "", "Filter", "1611", "Overview", 0, "16").blockingFirst().getData(),
                TemperatureSummaryItem::getFormatData);
        apply(main, from, to);
        // a second Apply while the first is still on its way replaces it
        main.findViewById(R.id.btnApply).performClick();
        TestSupport.waitUntil(() -> rows(table).equals(expected));
        // The half-second pause and the idle give the replaced first request time to come back,
        // and the rows must not change when it does.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, rows(table));
    }

    @Test
    public void searchKeepsTheRowsOfTheTypedObjectName() throws Exception {
        AppCompatActivity main = openSummary();
        EditText search = main.findViewById(R.id.edSearch);
        search.setText("ab1002");
        // Two summary rows belong to GJ01AB1002, and the lower-case search must still match them.
        TestSupport.waitUntil(() -> count(table) == 2);
        assertTrue(rows(table).get(0).startsWith("GJ01AB1002|"));
        search.setText("");
        // Clearing the search must bring back all four rows, so the filter works on the loaded
        // data without losing any.
        TestSupport.waitUntil(() -> count(table) == 4);
    }

    @Test
    public void headerTapSortsByThatColumnAndASecondTapReverses() throws Exception {
        openSummary();
        // The order is read from the last cell of the first and fourth rows, and a second tap on
        // the same header must swap them.
        tapHeader(table, 1);
        assertTrue(rows(table).get(0).endsWith("|Freezer"));
        assertTrue(rows(table).get(3).endsWith("|Cabin"));
        tapHeader(table, 1);
        assertTrue(rows(table).get(0).endsWith("|Cabin"));
        assertTrue(rows(table).get(3).endsWith("|Freezer"));
    }

    @Test
    public void applyRefusesToBeforeFromAndMoreThanSevenDays() throws Exception {
        AppCompatActivity main = openSummary();
        // 11:00 before 12:00 on the same day is the first case refused.
        apply(main, at(-1, 12), at(-1, 11));
        assertEquals(main.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast());
        // Midnight nine days ago to 01:00 yesterday is eight days and one hour, over the seven-day
        // limit, so this range is refused too.
        apply(main, at(-9, 0), at(-1, 1));
        assertEquals(main.getString(R.string.date_difference_not_allow_more_then_seven_day), ShadowToast.getTextOfLatestToast());
        // Neither refusal reloads the table, so the four rows of the first load stay.
        assertEquals(4, count(table));
    }

    /** The rows laid out now rise (or stay level) in the column, read as a number. */
    private static void assertRising(FixTableLayout table, int column) {
        // Starting at the lowest double lets the first row pass whatever its value, including a
        // negative temperature.
        double previous = -Double.MAX_VALUE;
        for (String row : rows(table)) {
            // Everything but digits, minus signs and dots is stripped before parsing, so "-18.5C"
            // reads as -18.5. A cell left with two dots or no digits throws NumberFormatException.
            double value = Double.parseDouble(row.split("\\|")[column].replaceAll("[^-0-9.]", ""));
            assertTrue(row, value >= previous);
            previous = value;
        }
    }

    @Test
    public void rowOpensTheObjectsDaysInTheRangeAndADayItsReadings() throws Exception {
        AppCompatActivity main = openSummary();
        // Midnight two days ago to midnight today covers three calendar days, and the detail
        // screen lists one row for each.
        apply(main, at(-2, 0), at(0, 0));
        TestSupport.waitUntil(() -> count(table) == 4);
        // Sorting by column 1 first settles which vehicle lands in row 0, and the title check
        // below expects GJ01AB1002.
        tapHeader(table, 1);
        tapRow(table, 0);
        // The detail screen is built from the intent the row tap started, so its vehicle and range
        // come from that intent.
        AppCompatActivity detail = next(main, MasterTemperatureDetailActivity.class);
        table = detail.findViewById(R.id.fixTableLayout);
        assertEquals("GJ01AB1002", detail.getSupportActionBar().getTitle());
        List<String> days = rows(table);
        assertEquals(3, days.size());
        // Day rows come oldest first: row i starts with the date i - 2 days from today, so row 0
        // is two days ago.
        for (int i = 0; i < 3; i++) {
            assertTrue(days.get(i).startsWith(DateUtils.formatDate("dd-MM-yyyy", at(i - 2, 0).getTimeInMillis()) + "|"));
        }
        // A refused range must leave the days table as it was, just as on the summary.
        apply(detail, at(-1, 12), at(-1, 11));
        assertEquals(detail.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast());
        assertEquals(days, rows(table));
        // The row is tapped before the header sort, so the readings screen that opens belongs to
        // the second day in the original order.
        tapRow(table, 1);
        tapHeader(table, 2);
        // Sorting by column 2 must leave the days' values in that column rising.
        assertRising(table, 2);

        AppCompatActivity readings = next(detail, MasterTemperatureDetailSummaryActivity.class);
        table = readings.findViewById(R.id.fixTableLayout);
        // The title is the date part of the tapped day row, its first ten characters in dd-MM-yyyy
        // form.
        assertEquals(days.get(1).substring(0, 10), readings.getSupportActionBar().getTitle());
        // The first reading is at 00:00:00 and carries a negative one-decimal value ending in C,
        // two ON/OFF cells, a decimal number, and at least one more cell.
        assertTrue(rows(table).get(0).matches("00:00:00\\|-\\d+\\.\\dC\\|(ON|OFF)\\|(ON|OFF)\\|\\d+\\.\\d+\\|.+"));
        tapHeader(table, 1);
        // Tapping column 1's header must leave the readings' values in that column rising.
        assertRising(table, 1);
    }
}
