/*
 * Binds the five view fields of MasterTemperatureDetailActivity to views found by id in the given
 * root, and clears them again on unbind. The constructor fills each field through
 * findRequiredViewAsType, which throws when a view is absent or has another type. unbind drops the
 * target reference before nulling the fields, so calling it a second time throws
 * IllegalStateException.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.flitrack.vts.widgets.tableRecyclerView.FixTableLayout;
import com.taltator.zivotrack.vts.R;

public class MasterTemperatureDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and null after the first unbind.
     */
    private MasterTemperatureDetailActivity target;

    public MasterTemperatureDetailActivity_ViewBinding(MasterTemperatureDetailActivity target,
                                                       View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
        target.btnFromDate = Utils.findRequiredViewAsType(source, R.id.btnFromDate, "field 'btnFromDate'", Button.class);
        target.btnToDate = Utils.findRequiredViewAsType(source, R.id.btnToDate, "field 'btnToDate'", Button.class);
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    }

    @Override
    public void unbind() {
        MasterTemperatureDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.fixTableLayout = null;
        target.btnFromDate = null;
        target.btnToDate = null;
        target.btnApply = null;
    }
}
