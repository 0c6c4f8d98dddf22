// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.BitmapDescriptor, which the registries do not serve.
package com.google.android.gms.maps.model;

/**
 * A marker image. Nothing is drawn, so it holds nothing.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
