// Stand-in for the Google Maps SDK class com.google.android.gms.maps.UiSettings, which the registries do not serve.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    /** Nothing is drawn, so there is no toolbar to show or hide. */
    public void setMapToolbarEnabled(boolean enabled) {
    }

    /** Nothing is drawn, so there are no zoom controls to show or hide. */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
