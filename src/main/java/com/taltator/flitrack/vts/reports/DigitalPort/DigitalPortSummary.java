package com.taltator.flitrack.vts.reports.DigitalPort;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class DigitalPortSummary extends BaseFragment {
}
