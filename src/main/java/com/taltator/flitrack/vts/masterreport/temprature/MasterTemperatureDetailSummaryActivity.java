/*
 * Shows a sortable table of temperature readings for the single detail row tapped on
 * MasterTemperatureDetailActivity. onCreate reads that row, the object and port ids and the range
 * calendars from the intent. It builds the request range strings from the row's millis through
 * DateUtils rather than from the calendars. loadSummary then fetches once with the "Open"
 * indicator and fills the adapter, and onDestroy disposes that request.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.masteradapter.TemperatureDetailSummaryAdapter;
import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.listener.HeaderClickListener;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;
import java.util.Calendar;

public class MasterTemperatureDetailSummaryActivity extends BaseActivity implements HeaderClickListener {

    @BindView(R.id.fixTableLayout)
    FixTableLayout fixTableLayout;
    TemperatureDetailSummaryAdapter adapter;
    TemperatureDetailItem detailItem;
    private String fromText;
    private String toText;
    private String objectId;
    /**
     * Read with a default of 0 when the extra is missing.
     */
    int portId;
    private Calendar fromCalendar;
    private Calendar toCalendar;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temprature_detail_summary);
        ButterKnife.bind(this);
        setupToolbar();
        setupActionBar();
        fromCalendar = DateUtils.getCalendar(this);
        toCalendar = DateUtils.getCalendar(this);

        if (getIntent().getExtras() != null) {
            detailItem = (TemperatureDetailItem) getIntent().getSerializableExtra(AppConstants.EXTRA_TEMPERATURE_DETAIL_ITEM);
            // The request bounds come from the row's own timestamp via DateUtils, not from the
            // range chosen on the previous screen.
            fromText = DateUtils.getFromDateString(detailItem.getMillis());
            toText = DateUtils.getToDateString(detailItem.getMillis());

            objectId = getIntent().getStringExtra(AppConstants.EXTRA_OBJECT_ID);
            portId = getIntent().getIntExtra(AppConstants.EXTRA_PORT_ID, 0);
            fromCalendar = (Calendar) getIntent().getExtras().get(AppConstants.EXTRA_FROM_DATE);
            toCalendar = (Calendar) getIntent().getExtras().get(AppConstants.EXTRA_TO_DATE);
            setToolbarTitle(detailItem.getDate());
        }

        // The adapter must exist before loadSummary runs, because loadSummary clears it first.
        adapter = new TemperatureDetailSummaryAdapter(fixTableLayout,
                TemperatureDetailSummaryItem.getTitleItems(this),
                new ArrayList<>(), getString(R.string.master_report_temprature_time));

        loadSummary();
        adapter.setListener(this);
    }

    private void loadSummary() {
        showProgress(true);
        adapter.clear();

        // Same request shape as the detail screen, but the range strings are sent as DateUtils
        // produced them and the indicator is always "Open". The call runs on io and delivers on
        // the main thread.
        getApiService()
                .getTemperatureDetailSummary("getMobileTemperatureDetailSummary", getSession().getUserId(),
                        objectId,
                        portId,
                        fromText,
                        toText,
                        "Open",
                        "0",
                        "Overview",
                        0, getSession().getProjectId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so leaving the screen can dispose it.
                        disposable = d;
                    }

                    // Rows are added only when the result equals "SUCCESS"; any other result shows
                    // the error message over an empty table.
                    public void handleResponse(ApiResponse<ArrayList<TemperatureDetailSummaryItem>> response) {
                        showProgress(false);
                        if (response.getResult().equals("SUCCESS"))
                            adapter.addItems(response.getData());
                        else
                            showErrorMessage();

                    }

                    // The spinner is hidden here as well, since handleResponse never runs after a
                    // stream error.
                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        Log.e("error", "" + e.getMessage());
                        showErrorMessage();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw observer delivers Object, which is cast to ApiResponse before
                        // handling.
                        handleResponse((ApiResponse) o);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposing keeps a late response from reaching this screen's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Taps on rows in this table are ignored.
     */
    @Override
    public void onItemClick(int position, Object object) {

    }

    @Override
    public void sortByColumn(int columnIndex, String direction, View sortingBtn) {
        // Only the column index and the comparator reach the adapter.
        adapter.sortByColumn(columnIndex, (o1, o2) -> compareSummaryItems(columnIndex, o1, o2));
    }

    /**
     * Columns 0 (time), 2 (AC status), 3 (ignition status) and 5 (location) compare as text
     * ignoring case; columns 1 (temperature) and 4 (speed) compare as doubles. An index outside
     * 0–5 returns -1.
     */
    private static int compareSummaryItems(int i, TemperatureDetailSummaryItem o1, TemperatureDetailSummaryItem o2) {
        switch (i) {
            case 0:
                return o1.getTime().compareToIgnoreCase(o2.getTime());
            case 1:
                return Double.compare(o1.getTemperatureValue(), o2.getTemperatureValue());
            case 2:
                return o1.getAcStatus().compareToIgnoreCase(o2.getAcStatus());
            case 3:
                return o1.getIgnitionStatus().compareToIgnoreCase(o2.getIgnitionStatus());
            case 4:
                return Double.compare(o1.getSpeed(), o2.getSpeed());
            case 5:
                return o1.getLocation().compareToIgnoreCase(o2.getLocation());
        }
        return -1;
    }
}
