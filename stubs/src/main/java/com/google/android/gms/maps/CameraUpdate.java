// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate, which the registries do not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: a new target and, when zoom is not null, a new zoom level.
 */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
