package com.taltator.flitrack.vts.masterreport.temprature;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.zivotrack.vts.R;

/**
 * Binds the summary activity's fixTableLayout field to the view with that id in the given root,
 * and clears it on unbind. findRequiredViewAsType throws when the view is absent or has another
 * type. unbind throws IllegalStateException on a second call, because it nulls the target before
 * clearing the field.
 */
public class MasterTemperatureDetailSummaryActivity_ViewBinding implements Unbinder {
    private MasterTemperatureDetailSummaryActivity target;

    public MasterTemperatureDetailSummaryActivity_ViewBinding(MasterTemperatureDetailSummaryActivity target,
                                                              View source) {
        this.target = target;

        target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
    }

    @Override
    public void unbind() {
        MasterTemperatureDetailSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fixTableLayout = null;
    }
}
