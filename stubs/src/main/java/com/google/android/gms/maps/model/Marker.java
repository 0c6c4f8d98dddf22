// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Marker, which the registries do not serve.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a map. It keeps its state only; nothing is drawn. remove() drops it from the
 * list of markers of the map that made it.
 */
public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private float rotation;
    private boolean visible = true;
    private BitmapDescriptor icon;
    private String title;

    /** Called by GoogleMap.addMarker; owner is the map's list of live markers. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.rotation = options.getRotation();
        this.icon = options.getIcon();
        this.title = options.getTitle();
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

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
