/*
 * Plugs the stoppage call into ListReport, and each StopReportDetailItem becomes one line naming
 * its vehicle, stop and times.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.models.StopReportDetailItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Today's stops of the user's vehicles.
 */
public class StoppageSummaryReport extends ListReport<StopReportDetailItem> {
    @Override
    protected int getTitleRes() {
        return R.string.STOPPAGE_SUMMARY;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<StopReportDetailItem>>> load(String fromDate, String toDate) {
        return getApiService().getStoppageSummary("getStoppageSummary", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected String line(StopReportDetailItem row) {
        // The six arguments follow report_line_stoppage in order: vehicle, stop number, arrival,
        // departure, duration, then location. The getters keep the model's all-lower-case names.
        return getString(R.string.report_line_stoppage, row.getVehiclenumber(), row.getStopno(), row.getArrivaltime(),
                row.getDeparturetime(), row.getDuration(), row.getLocation());
    }
}
