/*
 * Connects a MachineAdapter.VHolder to the six text views of one machine row: the idle, inactive,
 * working and machine hours, the vehicle number and the date. The constructor stores each view in
 * the holder field of the same name. unbind sets them all to null and drops the holder, so a later
 * unbind throws IllegalStateException.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class MachineAdapter$VHolder_ViewBinding implements Unbinder {
    private MachineAdapter.VHolder holder;

    public MachineAdapter$VHolder_ViewBinding(MachineAdapter.VHolder holder, View source) {
        this.holder = holder;
        // The ids differ from the field names; for example, tvIdleHour comes from tv_idle_value.
        // Each lookup throws if the id is missing or the view is not a TextView.
        holder.tvIdleHour = Utils.findRequiredViewAsType(source, R.id.tv_idle_value, "field 'tvIdleHour'", TextView.class);
        holder.tvInactiveHour = Utils.findRequiredViewAsType(source, R.id.tv_inactive_value, "field 'tvInactiveHour'", TextView.class);
        holder.tvWorkingHour = Utils.findRequiredViewAsType(source, R.id.tv_working_hr_value, "field 'tvWorkingHour'", TextView.class);
        holder.tvMachineHour = Utils.findRequiredViewAsType(source, R.id.tv_machine_value, "field 'tvMachineHour'", TextView.class);
        holder.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_machine, "field 'tvDate'", TextView.class);
    }


    @Override
    public void unbind() {
        MachineAdapter.VHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.tvIdleHour = null;
        holder.tvInactiveHour = null;
        holder.tvWorkingHour = null;
        holder.tvMachineHour = null;
        holder.tvVehicleNo = null;
        holder.tvDate = null;
    }
}
