// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.OnMapReadyCallback, which the registries do not serve.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
