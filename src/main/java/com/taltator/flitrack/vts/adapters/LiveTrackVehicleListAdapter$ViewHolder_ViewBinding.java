/*
 * Connects a LiveTrackVehicleListAdapter.ViewHolder to the icon and number views of one vehicle
 * row, and clears them again in unbind. The holder reference is nulled on the first unbind, so a
 * second unbind throws.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class LiveTrackVehicleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveTrackVehicleListAdapter.ViewHolder holder;

    public LiveTrackVehicleListAdapter$ViewHolder_ViewBinding(LiveTrackVehicleListAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Both lookups throw if the id is absent from the row or the view has another class.
        holder.imgVehicle = Utils.findRequiredViewAsType(source, R.id.img_vehicle, "field 'imgVehicle'", ImageView.class);
        holder.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_number, "field 'tvVehicleNumber'", TextView.class);
    }


    @Override
    public void unbind() {
        LiveTrackVehicleListAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.imgVehicle = null;
        holder.tvVehicleNumber = null;
    }
}
