// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Polyline, which the registries do not serve.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line on a map. It keeps its points only; nothing is drawn. remove() drops it from the list
 * of polylines of the map that made it.
 */
public final class Polyline {

    private final List<Polyline> owner;
    private final List<LatLng> points;

    /** Called by GoogleMap.addPolyline; owner is the map's list of live polylines. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
    }

    public void remove() {
        owner.remove(this);
    }

    /** A copy of the points, as the real class returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
