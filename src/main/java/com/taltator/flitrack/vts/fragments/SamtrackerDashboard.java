/*
 * A dashboard that adds nothing of its own and inherits all behaviour from DefaultDashboard.
 */
package com.taltator.flitrack.vts.fragments;

public class SamtrackerDashboard extends DefaultDashboard {
}
