/*
 * Shows the DefaultDashboard status counts unchanged, adding and overriding nothing.
 */
package com.taltator.flitrack.vts.fragments;

public class AmbicaDashboard extends DefaultDashboard {
}
