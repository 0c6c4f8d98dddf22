package com.taltator.flitrack.vts.masterreport.petrolman;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class MasterPetrolManSummary extends BaseFragment {
}
