/*
 * Shows the stops of one employee row. It reads the summary row passed in by
 * MasterRailwayEmployeeSummary and titles the toolbar with the employee's name. It then builds an
 * empty TableAdapter over the detail headers and passes it, with the detail request, to
 * DateRangeTableFragment.loadRows to fill.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.os.Bundle;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.masteradapter.TableAdapter;
import com.taltator.flitrack.vts.masterreport.DateRangeTableFragment;
import com.taltator.flitrack.vts.models.RailwayEmployeeDetailItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * The stops of one railway-employee summary row (its vehicle and its detail start and end times) as a table.
 */
public class RailwayEmployeeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temprature_detail_summary);
        setupToolbar();
        setupActionBar();
        // The extra must be present and must be a RailwayEmployeeSummaryItem, because the cast and
        // the next line both depend on it.
        RailwayEmployeeSummaryItem employee = (RailwayEmployeeSummaryItem) getIntent().getSerializableExtra(AppConstants.EXTRA_ITEM);
        setToolbarTitle(employee.getEmployeeName());

        ArrayList<HeaderCell> headers = RailwayEmployeeDetailItem.getTitleItems(this);
        // The adapter starts with an empty list, and loadRows fills it. headers.get(0) needs at
        // least one header.
        TableAdapter<RailwayEmployeeDetailItem> adapter = new TableAdapter<>(findViewById(R.id.fixTableLayout), headers,
                new ArrayList<>(), headers.get(0).getTitle());
        // The vehicle id is sent as text. The row's detail start and end times stand in for the
        // from and to dates, so the request covers that row's span and not the whole summary
        // range.
        DateRangeTableFragment.loadRows(this, adapter, getApiService().getRailwayEmployeeDetail("getRailwayEmployeeDetail",
                getSession().getUserId(), String.valueOf(employee.getVehicleId()), employee.getDetailStartTime(),
                employee.getDetailEndTime(), getSession().getProjectId()));
    }
}
