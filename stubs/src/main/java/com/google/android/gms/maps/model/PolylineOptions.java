// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.PolylineOptions, which the registries do not serve.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The points of a line to add. Nothing is drawn, so width and colour change nothing.
 */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /**
     * Dropped, as is colour below; the real options keep both for getWidth and getColor.
     */
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
