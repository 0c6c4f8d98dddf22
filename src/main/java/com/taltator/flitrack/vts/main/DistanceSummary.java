package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.widgets.BaseActivity;

public class DistanceSummary extends BaseActivity {
}
