package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class ReportsHome extends BaseFragment {
}
