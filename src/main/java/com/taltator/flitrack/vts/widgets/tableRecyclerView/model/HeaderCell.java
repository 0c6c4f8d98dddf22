/*
 * Immutable after construction. The width is a dp figure, so whoever lays out the header must
 * convert it to pixels; for example, 120 dp is 360 px at density 3.
 */
package com.taltator.flitrack.vts.widgets.tableRecyclerView.model;

/**
 * One table column: its title and its width in dp (120 when not given).
 */
public class HeaderCell {
    private final String title;
    private final int width;

    public HeaderCell(String title) {
        this(title, 120);
    }

    public HeaderCell(String title, int width) {
        this.title = title;
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }
}
