package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class TravelSummaryReport extends BaseFragment {
}
