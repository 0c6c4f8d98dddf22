package com.taltator.flitrack.vts.masterreport.railwayemployee;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class MasterRailwayEmployeeSummary extends BaseFragment {
}
