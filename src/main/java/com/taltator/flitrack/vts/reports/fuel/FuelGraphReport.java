package com.taltator.flitrack.vts.reports.fuel;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class FuelGraphReport extends BaseFragment {
}
