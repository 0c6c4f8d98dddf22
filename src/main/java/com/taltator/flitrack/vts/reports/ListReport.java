/*
 * Fetches one day's rows for a report screen and shows each as a plain line of text. onCreateView
 * inflates the list, sets the title from getTitleRes, works out today's from and to strings from
 * one instant and subscribes to the subclass's load. When the rows arrive, line turns each one
 * into text. The subscription is kept in disposable and disposed in onDestroyView, so a late reply
 * never reaches a destroyed view. liveTrackingCall serves subclasses that first need the user's
 * vehicles.
 */
package com.taltator.flitrack.vts.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.RowsObserver;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;

/**
 * A report of today's rows, one line of text per row. Subclasses name the call and the line.
 */
public abstract class ListReport<T> extends BaseFragment {
    /**
     * Set in onCreateView and disposed in onDestroyView, so the two calls must come as a pair.
     */
    private Disposable disposable;

    protected abstract int getTitleRes();

    protected abstract Observable<ApiResponse<ArrayList<T>>> load(String fromDate, String toDate);

    protected abstract String line(T row);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView lvReport = (ListView) inflater.inflate(R.layout.fragment_list_report, container, false);
        setToolbarTitle(getString(getTitleRes()));
        // One timestamp feeds both bounds, so from and to fall on the same day even if the clock
        // passes midnight in between.
        long now = System.currentTimeMillis();
        disposable = new RowsObserver<T>(getBaseActivity()) {
            @Override
            public void onRows(ArrayList<T> rows) {
                ArrayList<String> lines = new ArrayList<>();
                for (T row : rows) {
                    lines.add(line(row));
                }
                // simple_list_item_1 shows each string as one row. Each reply sets a new adapter,
                // replacing any earlier one.
                lvReport.setAdapter(new ArrayAdapter<>(lvReport.getContext(), android.R.layout.simple_list_item_1, lines));
            }
        }.load(load(DateUtils.getFromDateString(now), DateUtils.getToDateString(now)));
        return lvReport;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a request still in flight so that onRows never touches a list view that is gone.
        disposable.dispose();
    }

    /**
     * The user's vehicles with their live positions; executed off the main thread by the caller.
     */
    protected Call<ListResponse> liveTrackingCall() {
        // Only the action, api key and user id carry values. Retrofit leaves the eight null fields
        // out of the form, so no filter is sent and the reply covers all of the user's vehicles.
        return getApiService().getLiveTrackingData("getLiveTrackingData", getSession().getApiKey(),
                getSession().getUserId(), null, null, null, null, null, null, null, null);
    }
}
