/*
 * Shows a list of command history entries in a RecyclerView. setItems replaces the list and
 * redraws everything. RecyclerView then gets rows from onCreateViewHolder, which inflates
 * lay_history through createHolder, and from onBindViewHolder, which hands the row to bindHistory.
 * bindHistory fills the row from the entry at that position, taking its labels and colours from
 * the resources of the context given at construction.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.models.HistoryBean;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private ArrayList<HistoryBean> items = new ArrayList<>();
    private int redColor;
    private Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
        redColor = ResourcesCompat.getColor(context.getResources(), R.color.red, null);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistory((HistoryViewHolder) holder, position);
    }


    /**
     * Fills one row from the entry at position. getStatus, getCommand and getRemark must be
     * non-null, since equalsIgnoreCase is called on each. Status matching ignores case: "SUCCESS"
     * gives the success label, "FAIL" the fail label, and any other value, empty included, the
     * send label.
     */
    public void bindHistory(HistoryViewHolder holder, int position) {
        HistoryBean bean = items.get(position);
        holder.tvCommand.setText(DateUtils.translateCommand(context, bean.getCommand()));
        // Appending "" turns the time into text whatever its type.
        holder.tvDateTime.setText(bean.getTime() + "");
        holder.tvActionBy.setText(context.getResources().getString(R.string.by) + " : " + bean.getUserName());
        String status;
        if (bean.getStatus().equalsIgnoreCase("SUCCESS")) {
            status = context.getResources().getString(R.string.success);
        } else if (bean.getStatus().equalsIgnoreCase("FAIL")) {
            status = context.getResources().getString(R.string.fail);
        } else {
            status = context.getResources().getString(R.string.send);
        }
        holder.tvStatus.setText(context.getResources().getString(R.string.result) + " : " + status);
        // The colour is set in both branches because recycled rows would otherwise keep the colour
        // of an earlier entry. Only "on", in any case, is green.
        if (bean.getCommand().equalsIgnoreCase("on")) {
            holder.tvCommand.setTextColor(ContextCompat.getColor(context, R.color.greenrefres));
        } else {
            holder.tvCommand.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        // Reset first, because a recycled row may have been made INVISIBLE by an earlier entry
        // with an unrecognised remark. INVISIBLE rather than GONE keeps the icon's space, so rows
        // stay aligned.
        holder.imgFrom.setVisibility(View.VISIBLE);
        // The icon shows whether the command came from the mobile app or the web
        if (bean.getRemark().equalsIgnoreCase("M") || bean.getRemark().equalsIgnoreCase("From Mobile App")) {
            holder.imgFrom.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mobile_phone, null));
        } else if (bean.getRemark().equalsIgnoreCase("W")) {
            holder.imgFrom.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.web, null));
        } else {
            holder.imgFrom.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Keeps the caller's list object rather than a copy, and redraws all rows. The list must be
     * non-null, because getItemCount calls size on it.
     */
    public void setItems(ArrayList<HistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Passes parent so the row gets its layout params, and false so that RecyclerView attaches the
     * row itself.
     */
    public HistoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(context).inflate(R.layout.lay_history, parent, false);
        return new HistoryViewHolder(childView);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills the package-private annotated fields through
     * HistoryAdapter$HistoryViewHolder_ViewBinding.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_command)
        TextView tvCommand;
        @BindView(R.id.img_from)
        ImageView imgFrom;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_action_by)
        TextView tvActionBy;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
