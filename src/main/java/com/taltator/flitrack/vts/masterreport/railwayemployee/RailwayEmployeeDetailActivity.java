package com.taltator.flitrack.vts.masterreport.railwayemployee;

import com.taltator.flitrack.vts.widgets.BaseActivity;

public class RailwayEmployeeDetailActivity extends BaseActivity {
}
