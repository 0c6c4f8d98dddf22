/*
 * Shows a per-object temperature summary for a chosen time range in a table that can be sorted and
 * filtered, and opens a detail screen for a tapped row. onCreateView binds the views, seeds the
 * From and To calendars, builds the TableAdapter and loads the first rows with report type "Open".
 * After that, the range changes only through the two slide date pickers, and it is sent again as
 * "Filter" when Apply passes validateDateRange. fromCalendar and toCalendar are shared by the
 * pickers, the request, the validation and the detail intent. The single Disposable field lets a
 * new request or onDestroyView cancel the one in flight.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.masteradapter.TableAdapter;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.listener.HeaderClickListener;
import com.taltator.zivotrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MasterTemperatureSummary extends BaseFragment implements TextWatcher, View.OnClickListener, HeaderClickListener {
    /**
     * ButterKnife.bind in onCreateView fills these five views and unbind in onDestroyView nulls
     * them again, so they can be used only between those two calls.
     */
    @BindView(R.id.fixTableLayout)
    FixTableLayout fixTableLayout;
    @BindView(R.id.btnFromDate)
    Button btnFromDate;
    @BindView(R.id.btnToDate)
    Button btnToDate;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.edSearch)
    EditText edSearch;


    private View rootView;
    private Unbinder unbinder;
    /**
     * End of the range: set from DateUtils.getCalendar in initDateControls, replaced by the To
     * picker, and sent to the API and the detail screen as it is.
     */
    private Calendar toCalendar;
    /**
     * Start of the range: first moved to 00:00:00 of the day DateUtils.getCalendar gives, with its
     * milliseconds left untouched, then replaced by the From picker.
     */
    private Calendar fromCalendar;
    /**
     * Both listeners are built once in initDateControls and reused each time a picker opens.
     */
    private DatePickerListener toDateListener;
    private DatePickerListener fromDateListener;
    private SimpleDateFormat apiDateFormat;
    /**
     * Built from the session's date format and time format joined by a newline, so each date
     * button shows the date and the time on two lines.
     */
    private SimpleDateFormat displayDateFormat;
    /**
     * Subscription of the latest summary request, captured in onSubscribe; it stays null until the
     * first request subscribes.
     */
    private Disposable disposable;
    /**
     * Owns the rows shown in fixTableLayout: fetchSummary clears and refills it, the search box
     * filters it and header clicks sort it.
     */
    private TableAdapter<TemperatureSummaryItem> tableAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.lay_temrature_summary_fragment_master, container, false);
        // Binding has to come before initDateControls, which writes to the date buttons, and
        // before the search listener is attached.
        unbinder = ButterKnife.bind(this, rootView);
        setToolbarTitle(getString(R.string.TEMPERATURE_REPORT));
        // Has to run before fetchSummary, because the request reads fromCalendar and toCalendar,
        // which are null until this call.
        initDateControls();

        edSearch.addTextChangedListener(this);

        // The adapter starts empty and has to exist before fetchSummary, which clears it and adds
        // rows to it.
        tableAdapter = new TableAdapter<>(fixTableLayout,TemperatureSummaryItem.getTitleItems(getBaseActivity()),new ArrayList<>(), getResources().getString(R.string.master_report_object));  //passing table header title and table model item

        // The first load uses report type "Open"; Apply later sends "Filter" with the same other
        // arguments.
        fetchSummary("Open");

        tableAdapter.setComparators(TemperatureSummaryItem::getObjectName);

        // Through this listener, header clicks come back to sortByColumn and row taps come back to
        // onItemClick.
        tableAdapter.setListener(this);
        return rootView;
    }

    /**
     * Index mapping: 0 object name, 1 average, 2 minimum and 3 maximum temperature, 4 distance, 5
     * start location and 6 end location. Text columns compare ignoring case and numbers use
     * Double.compare, so an average of 21.5 against 30.0 gives a negative result.
     */
    private static int compareByColumn(int column, TemperatureSummaryItem o1, TemperatureSummaryItem o2)
    {
        switch (column)
        {
            case 0:
                return o1.getObjectName().compareToIgnoreCase(o2.getObjectName());
            case 1:
                return Double.compare(o1.getAvgTemp(),o2.getAvgTemp());
            case 2:
                return Double.compare(o1.getMinTemp(), o2.getMinTemp());
            case 3:
                return Double.compare(o1.getMaxTemp(), o2.getMaxTemp());
            case 4:
                return Double.compare(o1.getDistance(), o2.getDistance());
            case 5:
                return o1.getStartLocation().compareToIgnoreCase(o2.getStartLocation());
            case 6:
                return o1.getEndLocation().compareToIgnoreCase(o2.getEndLocation());
        }
        return -1;
    }

    @Override
    public void onItemClick(int position, Object data)
    {
        // The intent carries the row item and both current calendars, so a picker change not yet
        // applied still reaches the detail screen.
        TemperatureSummaryItem item = tableAdapter.getItem(position);
        // Overwrites the session's selected object id with an empty string before the detail
        // screen starts.
        getSession().setSelectedObjectId("");
        startActivity(new Intent(getBaseActivity(), MasterTemperatureDetailActivity.class).putExtra(AppConstants.EXTRA_ITEM, item).putExtra(AppConstants.EXTRA_FROM_DATE, fromCalendar)
                .putExtra(AppConstants.EXTRA_TO_DATE, toCalendar));
    }

    private void fetchSummary(String reportType){

        // A request still on its way is dropped, so only the newest range fills the table.
        if(disposable != null){
            disposable.dispose();
        }
        // Progress is shown and the old rows are removed before the call, so the table stays empty
        // while the new range loads.
        showProgress(true);
        tableAdapter.clear();
        // Both ends of the range go out as text in the dd-MM-yyyy HH:mm:ss pattern, together with
        // the session's user id and project id. The other literal arguments are the same on every
        // call.
        getApiService().getTemperatureSummary("getMobileTemperatureSummary",
                getSession().getUserId(),
                DateUtils.formatDate("dd-MM-yyyy HH:mm:ss",fromCalendar.getTimeInMillis()),
                DateUtils.formatDate("dd-MM-yyyy HH:mm:ss",toCalendar.getTimeInMillis()),
                "16", "", reportType, "1611", "Overview", 0, getSession().getProjectId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResponse<ArrayList<TemperatureSummaryItem>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the next fetchSummary or onDestroyView can dispose this
                        // request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ApiResponse<ArrayList<TemperatureSummaryItem>> response) {
                        showProgress(false);
                        // Only a result equal to "SUCCESS" fills the table. A success with null
                        // data leaves the table empty without an error, and any other result shows
                        // the error message.
                        if (response.getResult().equals("SUCCESS")) {

                            if (response.getData() != null) {
                                tableAdapter.addItems(response.getData());
                            }
                        }
                        else {
                            showErrorMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure hides the progress, logs the message and shows the same error
                        // as a non-success result; the table stays cleared.
                        showProgress(false);
                        Log.e("error", "" + e.getMessage());
                        showErrorMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    @Override
    public void sortByColumn(int index, String direction, View v) {
        // Sorts by the clicked header's index, using the column rules in compareByColumn.
        tableAdapter.sortByColumn(index, ( o1, o2) -> compareByColumn(index, o1, o2));
    }

    private void initDateControls() {
        fromCalendar = DateUtils.getCalendar(getBaseActivity());
        toCalendar = DateUtils.getCalendar(getBaseActivity());
        apiDateFormat  = DateUtils.getDateFormat(getBaseActivity(),"dd-MM-yyyy HH:mm:ss");
        displayDateFormat = DateUtils.getDateFormat(getBaseActivity(), getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        // Puts From at the start of its day, so the default range runs from midnight to the time
        // toCalendar was given.
        fromCalendar.set(Calendar.SECOND,0);
        fromCalendar.set(Calendar.MINUTE,0);
        fromCalendar.set(Calendar.HOUR_OF_DAY,0);
        btnFromDate.setText(displayDateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(displayDateFormat.format(toCalendar.getTime()));

        // The picker listeners only update a calendar and its button text; nothing reloads until
        // Apply.
        toDateListener = new DatePickerListener() {
            @Override
            public void onDateSet(Date date) {
                toCalendar.setTime(date);
                btnToDate.setText(displayDateFormat.format(date));
            }
        };
        fromDateListener = new DatePickerListener() {
            @Override
            public void onDateSet(Date date) {
                fromCalendar.setTime(date);
                btnFromDate.setText(displayDateFormat.format(date));
            }
        };
        // A single onClick handles all three buttons by view id.
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. Disposing the request keeps a late response from
        // reaching the table once the view is gone.
        unbinder.unbind();
        if(disposable != null){
            disposable.dispose();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            // Reads the whole box rather than s, lowercased with Locale.ENGLISH so the filter text
            // does not depend on the device locale. Any exception from filtering is only printed.
            String str = edSearch.getText().toString().toLowerCase(Locale.ENGLISH);
            tableAdapter.getFilter().filter(str);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnFromDate:
                // Each picker opens at its calendar's current value, and its maximum is the time
                // DateUtils.getCalendar returns when the button is tapped.
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                new SlideDatePicker.Builder(supportFragmentManager)
                        .setListener(fromDateListener)
                        .setInitialDate(fromCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(DateUtils.is24HourFormat(getActivity()))
                        .setMaxDate(DateUtils.getCalendar(getBaseActivity()).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();
                break;
            case R.id.btnToDate:
                supportFragmentManager = getActivity().getSupportFragmentManager();
                new SlideDatePicker.Builder(supportFragmentManager)
                        .setListener(toDateListener)
                        .setInitialDate(toCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(DateUtils.is24HourFormat(getActivity()))
                        .setMaxDate(DateUtils.getCalendar(getBaseActivity()).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();
                break;
            case R.id.btnApply:
                // An invalid range shows a toast inside validateDateRange and leaves the table and
                // the calendars as they are.
                if(validateDateRange()){
                    hideKeyboard();
                    fetchSummary("Filter");

                }
                break;

        }
    }

    /**
     * Accepts a range whose To is not before From and that spans fewer than 8 whole days, and
     * shows a toast on each rejection. Both counts truncate toward zero. For example, 691,140,000
     * ms (7 days 23 h 59 min) gives diffDays 7 and passes, while exactly 8 days fails. A To up to 59
     * seconds before From still gives diffMinutes 0 and passes.
     */
    public boolean validateDateRange() {
        long fromTime = fromCalendar.getTimeInMillis();
        long toTime = toCalendar.getTimeInMillis();
        long difference = toTime - fromTime;
        long diffSeconds = (difference) / 1000;
        long diffMinutes = (difference) / (60 * 1000);
        long diffHours = (difference) / (60 * 60 * 1000);
        long diffDays = (difference) / (60 * 60 * 24 * 1000);
        if (diffMinutes < 0) {
            Log.e("dhours",  diffHours + "\t from millie" + fromTime + "\tto millies" + toTime);
            Toast.makeText(getActivity(), getBaseActivity().getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
        } else if (diffDays <= 7) {
            return true;
        } else {
            Toast.makeText(getActivity(), getBaseActivity().getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    private void hideKeyboard() {
        // Closes the keyboard opened by the search box before the reload starts.
        DateUtils.hideKeyboard(getBaseActivity(), edSearch);
    }
}
