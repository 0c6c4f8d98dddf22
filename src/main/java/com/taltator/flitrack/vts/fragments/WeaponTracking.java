/*
 * A live-tracking screen that inherits everything from LiveTracking and changes nothing.
 */
package com.taltator.flitrack.vts.fragments;

public class WeaponTracking extends LiveTracking {
}
