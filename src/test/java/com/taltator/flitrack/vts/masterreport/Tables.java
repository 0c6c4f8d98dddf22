/*
 * Shared steps for the report table tests: open a report fragment inside MainActivity, read a
 * FixTableLayout's laid-out rows as "|"-joined strings, tap headers and rows, follow a tap to the
 * next screen, and pick a from/to range through the SlideDatePicker dialog. rows forces a fixed
 * measure and layout each time it is called, so callers see the adapter's current data laid out
 * without waiting for a frame. rowsOf builds the same joined form from model items, which lets a
 * test compare a table with an API response using equals. at and apiDate give whole-minute
 * Calendars and the server's text for them.
 */
package com.taltator.flitrack.vts.masterreport;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.zivotrack.vts.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;

/**
 * Test steps for the report tables: a report opened in MainActivity, the rows a table shows, header taps and
 * picks through the date buttons' picker.
 */
public final class Tables {

    /** Signs demo in, opens the report the way the drawer does and waits for its first rows. */
    public static FixTableLayout openReport(String tag) throws Exception {
        // Signing in before MainActivity is built means the report's first load has a session to
        // use.
        TestSupport.signIn("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showFragment(tag, null, false);
        // Idling the main looper runs the pending fragment transaction, so findFragmentByTag finds
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        FixTableLayout table = main.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.fixTableLayout);
        // Returns only once at least one row is laid out, so tests can read the rows of the
        // opening range at once.
        TestSupport.waitUntil(() -> !rows(table).isEmpty());
        return table;
    }

    /** The cells of each row laid out now, joined by "|". */
    public static List<String> rows(FixTableLayout table) {
        RecyclerView list = table.getRecyclerView();
        // A measure and layout at a fixed 2000 by 4000 pixels makes the RecyclerView bind rows
        // from its current adapter data immediately. Without it, a read right after a data change
        // would see stale children or none.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 4000);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows below the 4000-pixel height are left out, while
        // count gives the adapter's full size.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                // Every child of a row is cast to TextView, so a row holding any other kind of
                // view throws ClassCastException. For example, cells A, B and C give "A|B|C".
                cells.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    public static int count(FixTableLayout table) {
        // Counts the adapter's items rather than laid-out views, so the number is right before
        // layout and includes rows off screen.
        return table.getRecyclerView().getAdapter().getItemCount();
    }

    public static void tapHeader(FixTableLayout table, int column) {
        // column is a child index in the header row, counted from 0.
        table.getHeaderRow().getChildAt(column).performClick();
    }

    public static void tapRow(FixTableLayout table, int row) {
        // rows is called only for its layout pass, so getChildAt finds the row's current view
        // after a data change.
        rows(table);
        table.getRecyclerView().getChildAt(row).performClick();
    }

    /** Starts the screen that the last tap asked for, with its intent, and waits for its table's rows. */
    public static AppCompatActivity next(Activity from, Class<? extends AppCompatActivity> screen) throws Exception {
        // getNextStartedActivity takes the earliest recorded start, so each call uses one start; a
        // second call for the same tap gets null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen with the captured intent passes on the extras that the tap put in
        // it.
        AppCompatActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits on the adapter count, so the screen returned already has data in its table.
        TestSupport.waitUntil(() -> count(activity.findViewById(R.id.fixTableLayout)) > 0);
        return activity;
    }

    /** Picks the range with the date buttons and taps Apply. */
    public static void apply(FragmentActivity activity, Calendar from, Calendar to) {
        // From is picked before To, and each pick finishes its dialog before the next button is
        // tapped.
        pick(activity, activity.findViewById(R.id.btnFromDate), from);
        pick(activity, activity.findViewById(R.id.btnToDate), to);
        // Apply runs the screen's own range checks, which is how the tests see refusals as toasts.
        activity.findViewById(R.id.btnApply).performClick();
    }

    /** The rows that a table shows for these items: their cells joined by "|". */
    public static <T> List<String> rowsOf(List<T> items, Function<T, String[]> cells) {
        List<String> rows = new ArrayList<>();
        for (T item : items) {
            // Uses the same "|" join as rows, so a table and its items are equal only when every
            // cell and the order match.
            rows.add(String.join("|", cells.apply(item)));
        }
        return rows;
    }

    /** The server's date text of a moment. */
    public static String apiDate(Calendar at) {
        // The pattern is day-month-year with 24-hour time; because at always gives whole minutes,
        // the seconds read 00.
        return DateUtils.formatDate("dd-MM-yyyy HH:mm:ss", at.getTimeInMillis());
    }

    /** Taps a date button, sets the picker to the moment and presses OK. */
    public static void pick(FragmentActivity activity, View button, Calendar at) {
        button.performClick();
        // Idling runs the click's pending transaction, so the picker fragment exists when it is
        // looked up by SlideDatePicker.TAG.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SlideDatePicker.TAG)).getDialog();
        // The date and time widgets are found by type in the dialog's view tree rather than by id.
        DatePicker date = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // Calendar.MONTH is zero-based, which is also what DatePicker.updateDate expects, so it is
        // passed unchanged.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        // Only hour and minute are set, which matches the whole minutes that at returns.
        time.setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(at.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the work posted by OK finish before the next pick or Apply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A whole minute, days from today at the hour. */
    public static Calendar at(int days, int hour) {
        // Starts from now in the default time zone, and days may be negative; at(-1, 12) is
        // yesterday at 12:00:00.000.
        Calendar at = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year boundaries.
        at.add(Calendar.DAY_OF_MONTH, days);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    /**
     * A depth-first search that checks a view before its children and returns the first view of
     * the type, or null when there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
