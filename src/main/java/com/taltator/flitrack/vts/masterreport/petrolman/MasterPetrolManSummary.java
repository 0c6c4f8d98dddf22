/*
 * Fills the date-range table with petrol-man rows. getTitleItems supplies the columns, request
 * asks the server for the chosen span and project, getSearchKey makes the search match the
 * employee name, and compareByColumn maps each header index to one field.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

import io.reactivex.Observable;

import com.taltator.flitrack.vts.masterreport.DateRangeTableFragment;
import com.taltator.flitrack.vts.models.PetrolManReportItem;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * Petrol-man report: each petrol man's allocated and actual shift, distance, trips and speeds per day of the
 * range, searchable by employee name.
 */
public class MasterPetrolManSummary extends DateRangeTableFragment<PetrolManReportItem> {

    @Override
    protected String getTitle() {
        return getString(R.string.PETROL_MAN_REPORT);
    }

    @Override
    protected ArrayList<HeaderCell> getTitleItems() {
        return PetrolManReportItem.getTitleItems(getBaseActivity());
    }

    @Override
    protected Observable<ApiResponse<ArrayList<PetrolManReportItem>>> request(String fromDate, String toDate) {
        // The dates arrive in the base's dd-MM-yyyy HH:mm:ss form and are passed on unchanged,
        // with the session's user and project.
        return getApiService().getPetrolManReport("getPetrolManReport", getSession().getUserId(), fromDate, toDate,
                getSession().getProjectId());
    }

    @Override
    protected String getSearchKey(PetrolManReportItem item) {
        // Only the name is searched; typing a route or a place finds nothing.
        return item.getEmployeeName();
    }

    /**
     * Columns 0 to 15 in table order; text columns ignore case.
     */
    @Override
    protected int compareByColumn(int column, PetrolManReportItem o1, PetrolManReportItem o2) {
        // The case numbers must follow the header order from getTitleItems; moving a column there
        // means renumbering here, or a tap sorts by the wrong field.
        switch (column) {
            case 0:
                return o1.getEmployeeName().compareToIgnoreCase(o2.getEmployeeName());
            case 1:
                return o1.getRouteName().compareToIgnoreCase(o2.getRouteName());
            case 2:
                // Times are compared as text, so their order is the order of the strings as the
                // server sends them.
                return o1.getAllocatedStartTime().compareToIgnoreCase(o2.getAllocatedStartTime());
            case 3:
                return o1.getActualStartTime().compareToIgnoreCase(o2.getActualStartTime());
            case 4:
                return o1.getAllocatedEndTime().compareToIgnoreCase(o2.getAllocatedEndTime());
            case 5:
                return o1.getActualEndTime().compareToIgnoreCase(o2.getActualEndTime());
            case 6:
                return o1.getStartPoint().compareToIgnoreCase(o2.getStartPoint());
            case 7:
                return o1.getEndPoint().compareToIgnoreCase(o2.getEndPoint());
            case 8:
                // Numeric columns use Double and Integer compare, so 9.5 sorts before 10.0, which
                // a text compare would not do.
                return Double.compare(o1.getAllocatedKm(), o2.getAllocatedKm());
            case 9:
                return Double.compare(o1.getActualTotalKm(), o2.getActualTotalKm());
            case 10:
                return Integer.compare(o1.getAllocatedTrip(), o2.getAllocatedTrip());
            case 11:
                return Integer.compare(o1.getActualTrip(), o2.getActualTrip());
            case 12:
                return Double.compare(o1.getMaxSpeed(), o2.getMaxSpeed());
            case 13:
                return Double.compare(o1.getAvgSpeed(), o2.getAvgSpeed());
            case 14:
                return Integer.compare(o1.getStoppageGreaterThen(), o2.getStoppageGreaterThen());
            // Column 15, and any index past it, sorts by last location.
            default:
                return o1.getLastLocation().compareToIgnoreCase(o2.getLastLocation());
        }
    }
}
