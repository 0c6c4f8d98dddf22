package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.widgets.BaseActivity;

public class AlertReport extends BaseActivity {
}
