/*
 * A concrete ListReport used on its own and also as the parent of DailyTravelDetailReport, which
 * replaces load and extends line.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.models.TravelSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Today's travel per vehicle.
 */
public class TravelSummaryReport extends ListReport<TravelSummaryItem> {
    @Override
    protected int getTitleRes() {
        return R.string.TRAVEL_SUMMARY;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<TravelSummaryItem>>> load(String fromDate, String toDate) {
        return getApiService().getTravelSummary("getTravelSummary", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected String line(TravelSummaryItem row) {
        // The seven arguments follow report_line_travel in order: vehicle, running distance,
        // running time, stop time, idle time, maximum speed, then its unit.
        return getString(R.string.report_line_travel, row.getVehicleNumber(), row.getRunningdistance(), row.getRunningtime(),
                row.getStoptime(), row.getIdeltime(), row.getMaxspeed(), row.getSpeedunit());
    }
}
