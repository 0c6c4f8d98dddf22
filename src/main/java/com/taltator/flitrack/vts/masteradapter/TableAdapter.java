/*
 * Turns a list of items into a table inside a FixTableLayout. The constructor builds the header
 * row and attaches itself to the layout's RecyclerView; rows get one cell per header and are
 * filled from each item's getFormatData(). allItems holds every row in sort order and shownItems
 * the subset matching query; applyQuery rebuilds shownItems whenever rows are added or the query
 * changes, and sortByColumn reorders both. Header and row taps go to a HeaderClickListener that is
 * set after construction.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.listener.HeaderClickListener;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.model.HeaderCell;
import com.taltator.flitrack.vts.widgets.tableRecyclerView.sort.SortSpec;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Fills a FixTableLayout: one header cell per HeaderCell (the first titled firstColumnTitle) and
 * one row per item, whose cells come from the item's getFormatData(). Rows can be sorted by a
 * column and filtered by the keys of the comparators.
 */
public class TableAdapter<T> extends RecyclerView.Adapter<TableAdapter.RowHolder> implements Filterable {
    /**
     * Fixes the column count and widths; every row gets exactly one cell per header.
     */
    private final ArrayList<HeaderCell> headers;
    private final ArrayList<T> allItems = new ArrayList<>();
    /**
     * A subsequence of allItems in the same order; positions handed to RecyclerView and to
     * listeners index this list.
     */
    private final ArrayList<T> shownItems = new ArrayList<>();
    private final float density;
    private HeaderClickListener listener;
    private SortSpec.ItemComparator<T>[] comparators;
    /**
     * Held lowercased; empty means no filtering.
     */
    private String query = "";
    /**
     * -1 means no column is sorted yet, so the first tap on any header sorts ascending.
     */
    private int sortColumn = -1;
    private boolean ascending;
    private Method formatMethod;

    public TableAdapter(FixTableLayout layout, ArrayList<HeaderCell> headers, ArrayList<T> items,
                        String firstColumnTitle) {
        this.headers = headers;
        Context context = layout.getContext();
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout headerRow = layout.getHeaderRow();
        // Clearing first means a new adapter on the same layout replaces the old headers instead
        // of adding to them.
        headerRow.removeAllViews();
        for (int i = 0; i < headers.size(); i++) {
            TextView cell = newCell(context, i);
            cell.setText(i == 0 ? firstColumnTitle : headers.get(i).getTitle());
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setBackgroundColor(Color.LTGRAY);
            final int index = i;
            // The direction told is the one that sortByColumn(index, ...) is about to apply.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    boolean nextAscending = !(index == sortColumn && ascending);
                    listener.sortByColumn(index, nextAscending ? "ASC" : "DESC", v);
                }
            });
            headerRow.addView(cell);
        }

        RecyclerView recyclerView = layout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
        addItems(items);
    }

    public void setListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        allItems.clear();
        shownItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Added rows go to the end of allItems unsorted, then the filter runs again, so they appear
     * only if they match.
     */
    public void addItems(List<T> items) {
        allItems.addAll(items);
        applyQuery();
    }

    /** Sorts ascending by the comparator; the same column again sorts descending, and so on. */
    public void sortByColumn(int index, Comparator<T> comparator) {
        // Example: with nothing sorted (-1, false), tapping column 2 sorts ascending; tapping 2
        // again sorts descending, a third tap ascending; then column 3 starts ascending.
        ascending = !(index == sortColumn && ascending);
        sortColumn = index;
        Comparator<T> order = ascending ? comparator : Collections.reverseOrder(comparator);
        Collections.sort(allItems, order);
        // Sorting both lists keeps shownItems in step with allItems, so a later query change
        // rebuilds in the sorted order.
        Collections.sort(shownItems, order);
        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void setComparators(SortSpec.ItemComparator<T>... comparators) {
        // Their keys are what the search matches; without any comparators, a non-empty query hides
        // every row.
        this.comparators = comparators;
    }

    /** The row at this position among the rows shown now (filtered and sorted). */
    public T getItem(int position) {
        return shownItems.get(position);
    }

    /** Keeps the rows with a comparator key that contains the text, ignoring case; empty text keeps all. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The rows are picked on the main thread, in publishResults.
                FilterResults results = new FilterResults();
                // Only the text travels through results; a null constraint becomes empty, which
                // shows all rows.
                results.values = constraint == null ? "" : constraint.toString();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Lowercasing in a fixed locale matches the lowercasing in matches(), so case
                // never decides a match.
                query = ((String) results.values).toLowerCase(Locale.ENGLISH);
                applyQuery();
            }
        };
    }

    private void applyQuery() {
        shownItems.clear();
        for (T item : allItems) {
            if (query.isEmpty() || matches(item)) {
                shownItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private boolean matches(T item) {
        if (comparators == null) {
            return false;
        }
        for (SortSpec.ItemComparator<T> comparator : comparators) {
            String key = comparator.getKey(item);
            // Example: the query "ab" matches the key "Cab 7" because "cab 7" contains it; a null
            // key is skipped.
            if (key != null && key.toLowerCase(Locale.ENGLISH).contains(query)) {
                return true;
            }
        }
        return false;
    }

    /** A row's cell texts: the item's public getFormatData(), looked up once. */
    protected String[] cellsOf(T item) {
        try {
            if (formatMethod == null) {
                // The method is taken from the first item bound, so all items must share a class
                // with a public no-argument getFormatData().
                formatMethod = item.getClass().getMethod("getFormatData");
            }
            return (String[]) formatMethod.invoke(item);
        } catch (ReflectiveOperationException e) {
            // A missing or throwing getFormatData() fails the bind instead of showing an empty
            // row.
            throw new IllegalStateException("No getFormatData() on " + item.getClass(), e);
        }
    }

    private TextView newCell(Context context, int column) {
        TextView cell = new TextView(context);
        // Sizes are in dp scaled by density. Example: density 2.0 gives 16 px padding and turns a
        // header width of 120 into a 240 px cell.
        int padding = Math.round(8 * density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setTextColor(Color.BLACK);
        cell.setLayoutParams(new LinearLayout.LayoutParams(
                Math.round(headers.get(column).getWidth() * density), ViewGroup.LayoutParams.MATCH_PARENT));
        return cell;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < headers.size(); i++) {
            row.addView(newCell(parent.getContext(), i));
        }
        RowHolder holder = new RowHolder(row);
        // The position is read at tap time because the holder may have been rebound since;
        // NO_POSITION, given while the row is being removed or laid out, is skipped.
        row.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, shownItems.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        String[] cells = cellsOf(shownItems.get(position));
        LinearLayout row = (LinearLayout) holder.itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setText(i < cells.length ? cells[i] : "");
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
