/*
 * Connects a HistoryAdapter.HistoryViewHolder to the five views of one history row, and
 * disconnects them again. The constructor looks up each view by id inside the row and stores it in
 * the holder field of the same name. unbind clears those fields and its own holder reference, so
 * it can run only once for each binding.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder. It becomes null after the first unbind, which is how a second unbind is
     * detected.
     */
    private HistoryAdapter.HistoryViewHolder holder;

    public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws IllegalStateException if the id is missing from the row or the view
        // has another class, so the row layout must contain all five views.
        holder.tvCommand = Utils.findRequiredViewAsType(source, R.id.tv_command, "field 'tvCommand'", TextView.class);
        holder.imgFrom = Utils.findRequiredViewAsType(source, R.id.img_from, "field 'imgFrom'", ImageView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        holder.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        holder.tvActionBy = Utils.findRequiredViewAsType(source, R.id.tv_action_by, "field 'tvActionBy'", TextView.class);
    }


    @Override
    public void unbind() {
        HistoryAdapter.HistoryViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.tvCommand = null;
        holder.imgFrom = null;
        holder.tvStatus = null;
        holder.tvDateTime = null;
        holder.tvActionBy = null;
    }
}
