/*
 * Supplies SearchSummaryActivity with the machine-summary specifics: the title resource, the
 * adapter, the request for a date range and how reply rows reach the adapter. The base class
 * decides when load runs and with which dates.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.adapters.MachineAdapter;
import com.taltator.flitrack.vts.models.MachineItems;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Machine hours per vehicle for today.
 */
public class MachineSummary extends SearchSummaryActivity<MachineItems, MachineAdapter> {
    @Override
    protected int getTitleRes() {
        return R.string.MACHINE_SUMMARY;
    }

    @Override
    protected MachineAdapter createAdapter() {
        return new MachineAdapter(this);
    }

    @Override
    protected Observable<ApiResponse<ArrayList<MachineItems>>> load(String fromDate, String toDate) {
        // The session's user and project ids go with the from and to dates chosen by the base
        // class.
        return getApiService().getMachineSummary("getMachineSummary", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected void setItems(MachineAdapter adapter, ArrayList<MachineItems> rows) {
        // Rows go straight to the adapter, which controls how they are shown.
        adapter.setItems(rows);
    }
}
