/*
 * Binds the three views of a distance summary row (vehicle icon, vehicle number and distance) to
 * the holder's fields by id, and clears them again on unbind. The constructor looks up each view
 * in the row and fails if an id is missing or has another view type.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class DistanceSummaryAdapter$KmsVHolder_ViewBinding implements Unbinder {
  private DistanceSummaryAdapter.KmsVHolder target;

  public DistanceSummaryAdapter$KmsVHolder_ViewBinding(DistanceSummaryAdapter.KmsVHolder target,
      View source) {
    this.target = target;

    target.imgVehicle = Utils.findRequiredViewAsType(source, R.id.img_vehicle, "field 'imgVehicle'", ImageView.class);
    target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    DistanceSummaryAdapter.KmsVHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVehicle = null;
    target.tvVehicleNo = null;
    target.tvDistance = null;
  }
}
