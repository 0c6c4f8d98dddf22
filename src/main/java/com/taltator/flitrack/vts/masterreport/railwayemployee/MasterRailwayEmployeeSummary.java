/*
 * Supplies the railway-employee report's pieces to DateRangeTableFragment, one override per hook:
 * the title, the column headers from the item model, the server call for a chosen range, the text
 * that search matches and the comparison used to sort a column. The rows themselves live in the
 * inherited tableAdapter. A tap opens RailwayEmployeeDetailActivity with the tapped row, which
 * then loads that row's own stops.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import io.reactivex.Observable;

import android.content.Intent;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.masterreport.DateRangeTableFragment;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * Railway-employee report: each employee's route, status, distance and visited points per day of the range,
 * searchable by employee name. A row opens that employee's stops.
 */
public class MasterRailwayEmployeeSummary extends DateRangeTableFragment<RailwayEmployeeSummaryItem> {

    @Override
    protected String getTitle() {
        return getString(R.string.RAILWAY_EMPLOYEE_REPORT);
    }

    @Override
    protected ArrayList<HeaderCell> getTitleItems() {
        return RailwayEmployeeSummaryItem.getTitleItems(getBaseActivity());
    }

    @Override
    protected Observable<ApiResponse<ArrayList<RailwayEmployeeSummaryItem>>> request(String fromDate, String toDate) {
        // The user and project ids are read from the session on every call, so each range query
        // goes out under the current session. The dates are passed on as the strings the base
        // fragment gives.
        return getApiService().getRailwayEmployeeSummary("getRailwayEmployeeSummary", getSession().getUserId(),
                fromDate, toDate, getSession().getProjectId());
    }

    @Override
    protected String getSearchKey(RailwayEmployeeSummaryItem item) {
        // Only the employee name is searched; route, status, device and the other columns are not.
        return item.getEmployeeName();
    }

    @Override
    public void onItemClick(int position, Object data) {
        // The whole summary row goes in the intent under EXTRA_ITEM. RailwayEmployeeDetailActivity
        // reads it back with getSerializableExtra and casts it, so the extra's key and type must
        // match there.
        startActivity(new Intent(getBaseActivity(), RailwayEmployeeDetailActivity.class)
                .putExtra(AppConstants.EXTRA_ITEM, tableAdapter.getItem(position)));
    }

    /**
     * Columns 0 to 12 in table order; text columns ignore case.
     */
    @Override
    protected int compareByColumn(int column, RailwayEmployeeSummaryItem o1, RailwayEmployeeSummaryItem o2) {
        // Returns negative, zero or positive as a Comparator does. Column 12, and any index past
        // it, falls to default and compares by device.
        switch (column) {
            case 0:
                return o1.getEmployeeName().compareToIgnoreCase(o2.getEmployeeName());
            case 1:
                return o1.getRouteName().compareToIgnoreCase(o2.getRouteName());
            case 2:
                return o1.getStatus().compareToIgnoreCase(o2.getStatus());
            case 3:
                // The times compare as text, so their order is chronological only where the
                // server's strings sort that way.
                return o1.getActualStartTime().compareToIgnoreCase(o2.getActualStartTime());
            case 4:
                return o1.getActualEndTime().compareToIgnoreCase(o2.getActualEndTime());
            case 5:
                return o1.getStartPoint().compareToIgnoreCase(o2.getStartPoint());
            case 6:
                return o1.getEndPoint().compareToIgnoreCase(o2.getEndPoint());
            case 7:
                // Distance and speed compare as numbers, so 9.5 sorts before 12.0, an order that a
                // text comparison would reverse.
                return Double.compare(o1.getActualTotalKm(), o2.getActualTotalKm());
            case 8:
                return Double.compare(o1.getAvgSpeed(), o2.getAvgSpeed());
            case 9:
                // Integer.compare avoids the overflow that subtracting two counts could cause.
                return Integer.compare(o1.getStoppageCount(), o2.getStoppageCount());
            case 10:
                return o1.getVisitedPoint().compareToIgnoreCase(o2.getVisitedPoint());
            case 11:
                return o1.getNonVisitedPoint().compareToIgnoreCase(o2.getNonVisitedPoint());
            default:
                return o1.getDevice().compareToIgnoreCase(o2.getDevice());
        }
    }
}
