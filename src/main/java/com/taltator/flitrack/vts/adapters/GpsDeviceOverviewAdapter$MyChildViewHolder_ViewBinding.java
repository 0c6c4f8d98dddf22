/*
 * Wires the eleven views of a GPS device detail row, ten text views and one edit button, to the
 * holder's fields and clears them on unbind. The constructor looks up each view by id in the row
 * and fails if one is missing or has the wrong type. unbind nulls every field and may run only
 * once per binding.
 */
package com.taltator.flitrack.vts.adapters;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class GpsDeviceOverviewAdapter$MyChildViewHolder_ViewBinding implements Unbinder {
  private GpsDeviceOverviewAdapter.MyChildViewHolder target;

  public GpsDeviceOverviewAdapter$MyChildViewHolder_ViewBinding(
      GpsDeviceOverviewAdapter.MyChildViewHolder target, View source) {
    this.target = target;

    // The quoted description only names the field in the error raised when the lookup fails.
    target.fabEdit = Utils.findRequiredViewAsType(source, R.id.fab_edit, "field 'fabEdit'", FloatingActionButton.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_number, "field 'tvVehicleNumber'", TextView.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_name, "field 'tvVehicleName'", TextView.class);
    target.tvSimNumber = Utils.findRequiredViewAsType(source, R.id.tv_sim_number, "field 'tvSimNumber'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.tvActivateDate = Utils.findRequiredViewAsType(source, R.id.tv_activation_date, "field 'tvActivateDate'", TextView.class);
    target.tvTotalPort = Utils.findRequiredViewAsType(source, R.id.tv_total_port, "field 'tvTotalPort'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvImeiNumber = Utils.findRequiredViewAsType(source, R.id.tv_imei_number, "field 'tvImeiNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    GpsDeviceOverviewAdapter.MyChildViewHolder target = this.target;
    // Copying target into a local first lets the fields be nulled on the same object after
    // this.target is cleared, and a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabEdit = null;
    target.tvVehicleNumber = null;
    target.tvVehicleName = null;
    target.tvSimNumber = null;
    target.tvCreatedDate = null;
    target.tvActivateDate = null;
    target.tvTotalPort = null;
    target.tvCompany = null;
    target.tvLocation = null;
    target.tvDeviceModel = null;
    target.tvImeiNumber = null;
  }
}
