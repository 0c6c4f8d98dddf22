// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate, which the registries do not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move to a new target. Nothing is drawn, so the zoom level is not kept.
 */
public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
