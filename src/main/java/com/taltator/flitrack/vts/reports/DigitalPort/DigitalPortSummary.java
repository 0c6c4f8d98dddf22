/*
 * Plugs the digital port call and its line format into ListReport. ListReport fetches today's rows
 * and shows one line of text for each.
 */
package com.taltator.flitrack.vts.reports.DigitalPort;

import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;
import com.taltator.flitrack.vts.reports.ListReport;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Today's digital port events per vehicle.
 */
public class DigitalPortSummary extends ListReport<DigitalPortSummaryItem> {
    @Override
    protected int getTitleRes() {
        return R.string.DIGITAL_PORT_SUMMARY;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<DigitalPortSummaryItem>>> load(String fromDate, String toDate) {
        return getApiService().getDigitalPortSummary("getDigitalPortSummary", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected String line(DigitalPortSummaryItem row) {
        // The three arguments go in the order of report_line_digital_port's placeholders: vehicle
        // number, attached ports, then events. Reordering them here means changing the format
        // string to match.
        return getString(R.string.report_line_digital_port, row.getVehicleNo(), row.getTotalAttachedPorts(),
                row.getTotalEvents());
    }
}
