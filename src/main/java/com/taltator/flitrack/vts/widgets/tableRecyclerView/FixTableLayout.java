/*
 * Builds its view tree in code on every constructor path: one HorizontalScrollView holding a
 * vertical column, with the header row above the RecyclerView. The header and the rows therefore
 * move sideways as one piece, while the RecyclerView scrolls vertically on its own. Callers get
 * both views through the getters and must set the RecyclerView's adapter and layout manager
 * themselves, because init sets neither.
 */
package com.taltator.flitrack.vts.widgets.tableRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A table view: a header row with the rows' list under it, both scrolling sideways together.
 * TableAdapter fills the header row and the list.
 */
public class FixTableLayout extends FrameLayout {
    private LinearLayout headerRow;
    private RecyclerView recyclerView;

    public FixTableLayout(Context context) {
        super(context);
        init(context);
    }

    public FixTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FixTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView = new RecyclerView(context);
        column.addView(headerRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list is MATCH_PARENT inside a wrap-content vertical column, and LinearLayout widens
        // such a child to the widest sibling. The list is therefore as wide as the header row, so
        // rows line up under a header that is wider than the screen.
        column.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getHeaderRow() {
        return headerRow;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
