/*
 * Reuses TravelSummaryReport's title and line format, but fetches per-day rows from
 * getDailyTravelDetail and puts each row's date before its line.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.models.TravelSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The travel summary per vehicle and day, each line led by its day.
 */
public class DailyTravelDetailReport extends TravelSummaryReport {
    @Override
    protected int getTitleRes() {
        return R.string.DAILY_TRAVEL_DETAIL;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<TravelSummaryItem>>> load(String fromDate, String toDate) {
        return getApiService().getDailyTravelDetail("getDailyTravelDetail", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected String line(TravelSummaryItem row) {
        // Builds on the parent's line, so a change to report_line_travel shows here too. For
        // example, a row dated D reads as D, a space, then the usual travel line.
        return row.getDate() + " " + super.line(row);
    }
}
