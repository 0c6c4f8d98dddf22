/*
 * Base for report tabs that show rows for a chosen time span in a sortable, searchable table.
 * onCreateView wires the buttons and the search field, sets the span from today's midnight to now,
 * builds the TableAdapter from getTitleItems and starts the first load. Apply checks the span and
 * loads again, and header taps come back through sortByColumn to the adapter. The two calendars
 * are the state that the pickers and the loads share.
 */
package com.taltator.flitrack.vts.masterreport;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.masteradapter.TableAdapter;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.RowsObserver;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.listener.HeaderClickListener;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * A report table for a from/to range (today 00:00 to now at first) with a search field and header sort. Apply
 * loads the rows again when To is not before From and the range spans at most 7 whole days. Subclasses give the
 * title, the columns, the request, the search key and the column order.
 */
public abstract class DateRangeTableFragment<T> extends BaseFragment implements TextWatcher, View.OnClickListener,
        HeaderClickListener {
    /**
     * Milliseconds in a day: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Protected so subclasses can reach the rows shown, for example from onItemClick through
     * getItem.
     */
    protected TableAdapter<T> tableAdapter;
    private Calendar fromCalendar;
    private Calendar toCalendar;
    private Button btnFromDate;
    private Button btnToDate;
    private SimpleDateFormat displayDateFormat;
    /**
     * The request in flight or the last one finished; it is replaced on every load.
     */
    private Disposable disposable;

    protected abstract String getTitle();

    protected abstract ArrayList<HeaderCell> getTitleItems();

    /** The request for the rows between the two dates (dd-MM-yyyy HH:mm:ss). */
    protected abstract Observable<ApiResponse<ArrayList<T>>> request(String fromDate, String toDate);

    /** The text that the search field matches. */
    protected abstract String getSearchKey(T item);

    /** Orders two rows by the column at this header index. */
    protected abstract int compareByColumn(int column, T o1, T o2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lay_temrature_summary_fragment_master, container, false);
        setToolbarTitle(getTitle());
        btnFromDate = rootView.findViewById(R.id.btnFromDate);
        btnToDate = rootView.findViewById(R.id.btnToDate);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        rootView.findViewById(R.id.btnApply).setOnClickListener(this);
        ((EditText) rootView.findViewById(R.id.edSearch)).addTextChangedListener(this);

        fromCalendar = DateUtils.getCalendar(getBaseActivity());
        toCalendar = DateUtils.getCalendar(getBaseActivity());
        // Only hour, minute and second are reset, so From starts at today's midnight while To
        // keeps the current time.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        // The newline puts date and time on separate lines of each date button.
        displayDateFormat = DateUtils.getDateFormat(getBaseActivity(), getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        showDates();

        ArrayList<HeaderCell> headers = getTitleItems();
        // Passing header 0's own title keeps the first column labelled as getTitleItems gives it.
        tableAdapter = new TableAdapter<>(rootView.findViewById(R.id.fixTableLayout), headers, new ArrayList<>(),
                headers.get(0).getTitle());
        // One key per row, so the search matches only what getSearchKey returns.
        tableAdapter.setComparators(this::getSearchKey);
        tableAdapter.setListener(this);
        loadRows();
        return rootView;
    }

    private void showDates() {
        btnFromDate.setText(displayDateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(displayDateFormat.format(toCalendar.getTime()));
    }

    private void loadRows() {
        // A request still on its way is dropped, so only the newest range fills the table.
        if (disposable != null) {
            disposable.dispose();
        }
        // Both bounds go to the server as dd-MM-yyyy HH:mm:ss, whatever display format the session
        // uses.
        disposable = loadRows(getBaseActivity(), tableAdapter, request(
                DateUtils.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.getTimeInMillis()),
                DateUtils.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.getTimeInMillis())));
    }

    /** Empties the table and fills it with the rows of a SUCCESS reply; any other reply shows the error message. */
    public static <T> Disposable loadRows(BaseActivity activity, TableAdapter<T> adapter,
                                          Observable<ApiResponse<ArrayList<T>>> request) {
        // Cleared before the request, so old rows vanish at once and a failed reply leaves the
        // table empty.
        adapter.clear();
        return new RowsObserver<T>(activity) {
            @Override
            public void onRows(ArrayList<T> rows) {
                adapter.addItems(rows);
            }
        }.load(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Never null here, because onCreateView always starts a load.
        disposable.dispose();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnApply) {
            if (validateDateRange()) {
                DateUtils.hideKeyboard(getBaseActivity(), view);
                loadRows();
            }
            return;
        }
        // A picked date only sets its calendar and button; nothing is loaded until Apply.
        Calendar calendar = view.getId() == R.id.btnFromDate ? fromCalendar : toCalendar;
        new SlideDatePicker.Builder(getActivity().getSupportFragmentManager())
                .setListener(date -> {
                    calendar.setTime(date);
                    showDates();
                })
                .setInitialDate(calendar.getTime())
                .setIs24HourTime(DateUtils.is24HourFormat(getActivity()))
                .setMaxDate(DateUtils.getCalendar(getBaseActivity()).getTime())
                .build()
                .show();
    }

    /**
     * The temperature summary's rule: whole minutes and days truncate toward zero, so a To less
     * than a minute before From passes, and so does a span under 8 whole days.
     */
    private boolean validateDateRange() {
        long difference = toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis();
        // Example: To 30 seconds before From gives -30,000 ms, which is 0 whole minutes and
        // passes; 90 seconds before gives -1 and is refused.
        if (difference / (60 * 1000) < 0) {
            showToast(getString(R.string.to_date_must_be_grater_then_from_date));
        } else if (difference / DAY > 7) {
            showToast(getString(R.string.date_difference_not_allow_more_then_seven_day));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void sortByColumn(int index, String direction, View v) {
        // The given direction is not used; the adapter works out its own toggle, which matches the
        // one the header reported.
        tableAdapter.sortByColumn(index, (o1, o2) -> compareByColumn(index, o1, o2));
    }

    /** Row taps do nothing unless a subclass opens something. */
    @Override
    public void onItemClick(int position, Object data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change runs the adapter's filter again on the whole text.
        tableAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
