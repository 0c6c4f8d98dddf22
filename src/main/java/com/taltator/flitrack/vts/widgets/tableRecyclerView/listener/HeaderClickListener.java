/*
 * data is typed as Object, so the receiver casts it to its own row type.
 */
package com.taltator.flitrack.vts.widgets.tableRecyclerView.listener;

import android.view.View;

/**
 * Told about a tapped row and a tapped header cell (direction is "ASC" or "DESC").
 */
public interface HeaderClickListener {
    void onItemClick(int position, Object data);

    void sortByColumn(int index, String direction, View v);
}
