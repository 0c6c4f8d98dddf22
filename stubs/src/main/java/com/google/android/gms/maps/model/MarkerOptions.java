// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.MarkerOptions, which the registries do not serve.
package com.google.android.gms.maps.model;

/**
 * Where a marker goes. Nothing is drawn, so anchor, rotation, icon and title change nothing.
 */
public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    /**
     * Title is dropped; the real options keep it for getTitle.
     */
    public MarkerOptions title(String title) {
        return this;
    }

    LatLng getPosition() {
        return position;
    }
}
