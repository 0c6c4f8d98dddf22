/*
 * Specializes the generic TableAdapter to TemperatureDetailItem rows and adds no behaviour of its
 * own. Its one constructor hands the layout, header cells, item list and first-column title
 * straight to the superclass, which does all the work.
 */
package com.taltator.flitrack.vts.masteradapter;

import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;

import java.util.ArrayList;

/**
 * The table adapter for TemperatureDetailItem rows.
 */
public class TemperatureDetailAdapter extends TableAdapter<TemperatureDetailItem> {

    public TemperatureDetailAdapter(FixTableLayout layout, ArrayList<HeaderCell> headers,
            ArrayList<TemperatureDetailItem> items, String firstColumnTitle) {
        super(layout, headers, items, firstColumnTitle);
    }
}
