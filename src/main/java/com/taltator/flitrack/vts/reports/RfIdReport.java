/*
 * Plugs the RF-ID call into ListReport and writes each DriverBean as one line: the driver, the
 * vehicle and the contact details.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.models.DriverBean;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The drivers who drove today, with their vehicles.
 */
public class RfIdReport extends ListReport<DriverBean> {
    @Override
    protected int getTitleRes() {
        return R.string.RF_ID_REPORT;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<DriverBean>>> load(String fromDate, String toDate) {
        return getApiService().getRfIdReport("getRfIdReport", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected String line(DriverBean row) {
        // The four arguments follow report_line_rf_id's placeholders in order: employee, vehicle
        // number, first contact number, then licence number.
        return getString(R.string.report_line_rf_id, row.getEmployee(), row.getVehicleNo(), row.getContactNo1(),
                row.getLicenceNo());
    }
}
