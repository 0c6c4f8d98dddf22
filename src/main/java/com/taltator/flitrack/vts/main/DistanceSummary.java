/*
 * Supplies SearchSummaryActivity with the distance-summary specifics: the title resource, the
 * adapter, the request for a date range and how reply rows reach the adapter. The base class
 * decides when load runs and with which dates.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.adapters.DistanceSummaryAdapter;
import com.taltator.flitrack.vts.models.DistanceSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Distance per vehicle for today, longest first.
 */
public class DistanceSummary extends SearchSummaryActivity<DistanceSummaryItem, DistanceSummaryAdapter> {
    @Override
    protected int getTitleRes() {
        return R.string.DISTANCE_SUMMARY;
    }

    @Override
    protected DistanceSummaryAdapter createAdapter() {
        return new DistanceSummaryAdapter(this);
    }

    @Override
    protected Observable<ApiResponse<ArrayList<DistanceSummaryItem>>> load(String fromDate, String toDate) {
        // The session's user and project ids go with the from and to dates chosen by the base
        // class.
        return getApiService().getDistanceSummary("getDistanceSummary", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected void setItems(DistanceSummaryAdapter adapter, ArrayList<DistanceSummaryItem> rows) {
        // Rows go straight to the adapter, which controls how they are ordered and shown.
        adapter.setItems(rows);
    }
}
