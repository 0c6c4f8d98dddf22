/*
 * Pairs a drawer label with its icon's drawable resource id. Both are set only by the constructor,
 * and no setters exist.
 */
package com.taltator.flitrack.vts.models;

/**
 * One drawer entry: its label and its icon's drawable id.
 */
public class DrawerItem {
    private String label;
    private int imageId;

    public DrawerItem(String label, int imageId) {
        this.label = label;
        this.imageId = imageId;
    }

    public String getLabel() {
        return label;
    }

    public int getImageId() {
        return imageId;
    }
}
