/*
 * Shows a sortable table of temperature detail rows for one object, fetched from the API for a
 * chosen from/to range. onCreate reads the summary item and both calendars from the launching
 * intent. setupViews then resets the from-date to midnight and wires the date pickers, and
 * loadDetails fills the adapter. The picker listeners only change fromCalendar, toCalendar and the
 * button labels; nothing reloads until Apply passes validateDateRange and calls loadDetails again.
 * The disposable field is shared by loadDetails and onDestroy, and tapping a row opens
 * MasterTemperatureDetailSummaryActivity with that row and the current range.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.masteradapter.TemperatureDetailAdapter;
import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.listener.HeaderClickListener;
import com.taltator.zivotrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for all three buttons and as the table's header and row listener, so
 * onClick, onItemClick and sortByColumn all land here.
 */
public class MasterTemperatureDetailActivity extends BaseActivity implements View.OnClickListener,
        HeaderClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fixTableLayout)
    FixTableLayout fixTableLayout;
    @BindView(R.id.btnFromDate)
    Button btnFromDate;
    @BindView(R.id.btnToDate)
    Button btnToDate;
    @BindView(R.id.btnApply)
    Button btnApply;
    /**
     * Row picked on the previous screen; its object and port ids go into every request and into
     * the next screen's intent, and its object name titles the toolbar.
     */
    TemperatureSummaryItem summary;
    private TemperatureDetailAdapter adapter;
    private DatePickerListener fromDateListener;
    private DatePickerListener toDateListener;
    private SimpleDateFormat dateTimeFormat;
    /**
     * Pattern is the session's date format and time format joined by a newline, so each button
     * shows the date above the time.
     */
    private SimpleDateFormat displayFormat;
    private Calendar fromCalendar;
    private Calendar toCalendar;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_temprature_detail);
        ButterKnife.bind(this);
        setupToolbar();
        setupActionBar();
        // Defaults for when the intent has no extras; otherwise both are replaced by the calendars
        // the intent carries.
        fromCalendar = DateUtils.getCalendar(this);
        toCalendar = DateUtils.getCalendar(this);

        if (getIntent().getExtras() != null) {
            summary = (TemperatureSummaryItem) getIntent().getSerializableExtra(AppConstants.EXTRA_ITEM);
            fromCalendar = (Calendar) getIntent().getExtras().get(AppConstants.EXTRA_FROM_DATE);
            toCalendar = (Calendar) getIntent().getExtras().get(AppConstants.EXTRA_TO_DATE);
            setToolbarTitle(summary.getObjectName());
        }
        // Must run after the intent reads, because it zeroes the time of whichever fromCalendar is
        // set by then and prints both dates on the buttons.
        setupViews();

        adapter = new TemperatureDetailAdapter(fixTableLayout,
                TemperatureDetailItem.getTitleItems(this),
                new ArrayList<>(), getString(R.string.master_report_date));

        // Runs only after the adapter exists, because loadDetails clears it first; the first load
        // sends the indicator "Open", while Apply sends "Filter".
        loadDetails("Open");
        adapter.setListener(this);
    }

    private void loadDetails(String indicator) {
        // A request still on its way is dropped, so only the newest range fills the table.
        if (disposable != null) {
            disposable.dispose();
        }
        showProgress(true);
        adapter.clear();

        // Both range ends are sent as dd-MM-yyyy HH:mm:ss strings, so a from-date at midnight goes
        // out with time 00:00:00. The call runs on the io scheduler and the callbacks below run on
        // the main thread, so they can touch views and the adapter directly.
        getApiService()
                .getTemperatureDetail("getMobileTemperatureDetail", getSession().getUserId(),
                        summary.getObjectId(),
                        summary.getPortId(),
                        DateUtils.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.getTimeInMillis()),
                        DateUtils.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.getTimeInMillis()),
                        indicator,
                        "0",
                        "Overview",
                        0, getSession().getProjectId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so a new range or leaving the screen can dispose it.
                        disposable = d;
                    }

                    // Called from onNext. It hides the spinner and adds rows only when the result
                    // equals "SUCCESS"; any other result shows the error message over the table,
                    // which was already cleared before the request.
                    public void handleResponse(ApiResponse<ArrayList<TemperatureDetailItem>> response) {
                        showProgress(false);
                        if (response.getResult().equals("SUCCESS"))
                            adapter.addItems(response.getData());
                        else
                            showErrorMessage();

                    }

                    // The spinner is hidden here as well, since handleResponse never runs when the
                    // stream fails.
                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        Log.e("error", "" + e.getMessage());
                        showErrorMessage();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so each item arrives as Object and is cast to
                        // ApiResponse before handling.
                        handleResponse((ApiResponse) o);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setupViews() {
        dateTimeFormat = DateUtils.getDateFormat(this, "dd-MM-yyyy HH:mm:ss");
        displayFormat = DateUtils.getDateFormat(this, getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        // Only the from-date is moved to 00:00:00 of its day; the to-date keeps its time of day.
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        btnFromDate.setText(displayFormat.format(fromCalendar.getTime()));
        btnToDate.setText(displayFormat.format(toCalendar.getTime()));
        // Both picker callbacks only store the choice and relabel their button; the table keeps
        // the old range until Apply.
        toDateListener = new DatePickerListener() {
            @Override
            public void onDateSet(Date date) {
                toCalendar.setTime(date);
                btnToDate.setText(displayFormat.format(date));
            }
        };
        fromDateListener = new DatePickerListener() {
            @Override
            public void onDateSet(Date date) {
                fromCalendar.setTime(date);
                btnFromDate.setText(displayFormat.format(date));
            }
        };
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    /**
     * Disposing stops a pending response from updating the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Opens the summary for the tapped row after resetting the session filter value to an empty
     * string. It passes the row, the object and port ids and both calendars; the next screen
     * builds its request range from the row's millis.
     */
    @Override
    public void onItemClick(int position, Object object) {
        TemperatureDetailItem item = adapter.getItem(position);
        getSession().setFilterValue("");

        startActivity(new Intent(this, MasterTemperatureDetailSummaryActivity.class)
                .putExtra(AppConstants.EXTRA_TEMPERATURE_DETAIL_ITEM, item)
                .putExtra(AppConstants.EXTRA_PORT_ID, summary.getPortId())
                .putExtra(AppConstants.EXTRA_OBJECT_ID, summary.getObjectId())
                .putExtra(AppConstants.EXTRA_FROM_DATE, fromCalendar)
                .putExtra(AppConstants.EXTRA_TO_DATE, toCalendar)
        );
    }

    @Override
    public void sortByColumn(int columnIndex, String direction, View sortingBtn) {
        // The adapter receives only the column index and a comparator; direction and sortingBtn
        // are not passed on here.
        adapter.sortByColumn(columnIndex, (o1, o2) -> compareDetailItems(columnIndex, o1, o2));
    }

    /**
     * Maps a table column to the field it shows. Column 0 (date) and columns 5–6 (locations)
     * compare as text ignoring case, columns 1–4 (distance and temperatures) compare as doubles,
     * and any other index treats two rows as equal.
     */
    private static int compareDetailItems(int i, TemperatureDetailItem o1, TemperatureDetailItem o2) {
        switch (i) {
            case 0:
                return o1.getDate().compareToIgnoreCase(o2.getDate());
            case 1:
                return Double.compare(o1.getDistance(), o2.getDistance());
            case 2:
                return Double.compare(o1.getAvgTemp(), o2.getAvgTemp());
            case 3:
                return Double.compare(o1.getMinTemp(), o2.getMinTemp());
            case 4:
                return Double.compare(o1.getMaxTemp(), o2.getMaxTemp());
            case 5:
                return o1.getStartLocation().compareToIgnoreCase(o2.getStartLocation());
            case 6:
                return o1.getEndLocation().compareToIgnoreCase(o2.getEndLocation());
        }
        return 0;
    }

    /**
     * Shows a toast and returns false when the range runs backward or is longer than seven whole
     * days. Integer division truncates toward zero, so a to-date 30 seconds before the from-date
     * gives diffMinutes 0 and passes, and a span of 7 days 23 hours gives diffDays 7 and also
     * passes.
     */
    public boolean validateDateRange() {
        long fromDateInMillies = fromCalendar.getTimeInMillis();
        long toDateInMillies = toCalendar.getTimeInMillis();
        long diff = toDateInMillies - fromDateInMillies;
        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        long diffDays = diff / (24 * 60 * 60 * 1000);
        if (diffMinutes < 0) {
            Log.e("dhours", diffHours + "\t from millie" + fromDateInMillies + "\t" + "to millies" + toDateInMillies);
            Toast.makeText(this, getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
            return false;
        } else if (diffDays > 7) {
            Toast.makeText(this, getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each picker starts at the current choice and caps selection at a fresh
        // DateUtils.getCalendar value taken when the picker opens.
        switch (v.getId()) {
            case R.id.btnFromDate:
                new SlideDatePicker.Builder(getSupportFragmentManager())
                        .setListener(fromDateListener)
                        .setInitialDate(fromCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(DateUtils.is24HourFormat(this))
                        .setMaxDate(DateUtils.getCalendar(this).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();
                break;
            case R.id.btnToDate:
                new SlideDatePicker.Builder(getSupportFragmentManager())
                        .setListener(toDateListener)
                        .setInitialDate(toCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(DateUtils.is24HourFormat(this))
                        .setMaxDate(DateUtils.getCalendar(this).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();
                break;
            // A range is fetched only if it passes validation, and then with the "Filter"
            // indicator.
            case R.id.btnApply:
                if (validateDateRange())
                    loadDetails("Filter");
                break;
        }
    }
}
