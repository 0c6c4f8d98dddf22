// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Marker, which the registries do not serve.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a map. It keeps its position only; nothing is drawn, so rotation, visibility and
 * icon change nothing. remove() drops it from the list of markers of the map that made it.
 */
public final class Marker {

    private final List<Marker> owner;
    private LatLng position;

    /** Called by GoogleMap.addMarker; owner is the map's list of live markers. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
    }

    public void remove() {
        owner.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Not kept; the real Marker stores rotation for getRotation.
     */
    public void setRotation(float rotation) {
    }

    /**
     * Not kept; the real Marker reports it through isVisible.
     */
    public void setVisible(boolean visible) {
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
