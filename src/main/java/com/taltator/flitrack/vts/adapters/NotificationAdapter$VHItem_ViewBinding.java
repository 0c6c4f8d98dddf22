/*
 * Connects a NotificationAdapter.VHItem to the ten views of one notification row. These are the
 * header, alert type, vehicle number, comment, time and date texts, the two delete icons, and the
 * top and bottom panels. Each view is looked up by id in the row and stored in the holder field.
 * unbind clears every field and the holder reference, after which a second unbind throws
 * IllegalStateException.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class NotificationAdapter$VHItem_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind relies on this.
     */
    private NotificationAdapter.VHItem holder;

    public NotificationAdapter$VHItem_ViewBinding(NotificationAdapter.VHItem holder, View source) {
        this.holder = holder;
        holder.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
        holder.tvAlertType = Utils.findRequiredViewAsType(source, R.id.tv_alert_type, "field 'tvAlertType'", TextView.class);
        holder.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        holder.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        holder.imgDeleteOld = Utils.findRequiredViewAsType(source, R.id.img_delete_old, "field 'imgDeleteOld'", ImageView.class);
        holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_cmt, "field 'tvComment'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The panels are looked up as ViewGroup, so any container class with these ids passes. A
        // plain View with either id makes the lookup throw.
        holder.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", ViewGroup.class);
        holder.panelBottom = Utils.findRequiredViewAsType(source, R.id.panel_bottom, "field 'panelBottom'", ViewGroup.class);
    }


    @Override
    public void unbind() {
        NotificationAdapter.VHItem holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.tvHeader = null;
        holder.tvAlertType = null;
        holder.tvVehicleNo = null;
        holder.imgDelete = null;
        holder.imgDeleteOld = null;
        holder.tvComment = null;
        holder.tvTime = null;
        holder.tvDate = null;
        holder.panelTop = null;
        holder.panelBottom = null;
    }
}
