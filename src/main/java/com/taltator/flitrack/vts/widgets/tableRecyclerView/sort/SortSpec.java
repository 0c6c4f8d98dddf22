/*
 * Holds no state itself; only the nested interface is used, and any method reference that returns
 * a String fits it.
 */
package com.taltator.flitrack.vts.widgets.tableRecyclerView.sort;

/**
 * Holds the key function that the table's search filter matches the typed text against.
 */
public class SortSpec {

    /** Maps a row to its search key, as {@code TemperatureSummaryItem::getObjectName}. */
    public interface ItemComparator<T> {
        String getKey(T item);
    }
}
