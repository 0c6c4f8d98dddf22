/*
 * Shows the DefaultDashboard status counts unchanged, adding and overriding nothing.
 */
package com.taltator.flitrack.vts.fragments;

public class EasySecureDashboard extends DefaultDashboard {
}
