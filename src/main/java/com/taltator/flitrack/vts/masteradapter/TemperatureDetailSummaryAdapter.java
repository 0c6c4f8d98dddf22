/*
 * Fixes TableAdapter's row type to TemperatureDetailSummaryItem and adds nothing else. The
 * constructor forwards the FixTableLayout, header cells, item list and first-column title to
 * TableAdapter in the same order, so every behaviour is inherited.
 */
package com.taltator.flitrack.vts.masteradapter;

import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;

import java.util.ArrayList;

/**
 * The table adapter for TemperatureDetailSummaryItem rows.
 */
public class TemperatureDetailSummaryAdapter extends TableAdapter<TemperatureDetailSummaryItem> {

    public TemperatureDetailSummaryAdapter(FixTableLayout layout, ArrayList<HeaderCell> headers,
            ArrayList<TemperatureDetailSummaryItem> items, String firstColumnTitle) {
        super(layout, headers, items, firstColumnTitle);
    }
}
