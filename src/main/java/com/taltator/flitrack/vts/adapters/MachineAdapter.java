/*
 * Lists machine usage items and lets the user narrow them by vehicle number. setItems stores the
 * full list and shows it. getFilter returns a Filter whose performFiltering, on the Filter's
 * worker thread, builds the subset whose vehicle number contains the typed text, ignoring case.
 * Its publishResults then swaps the shown list and stores that text on the main thread. bindItem
 * fills each row's hours and time, and marks the first match of the stored text in the vehicle
 * number in bold red.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.models.MachineItems;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

public class MachineAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * items is what is shown and may be a filtered subset. allItems is the full list that every
     * filter run searches. setItems points both at the same list object.
     */
    private ArrayList<MachineItems> items, allItems;
    private Context context;
    /**
     * Holds the last filter text in lower case. It is written when the results are published and
     * read when binding, both on the main thread.
     */
    private String filterText = "";

    public MachineAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        allItems = new ArrayList<>();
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
        bindItem((VHolder) holder, position);
    }


    public void bindItem(VHolder holder, int position) {
        MachineItems item = items.get(position);

        String vNo = item.getVehicleNo().toLowerCase();


        holder.tvIdleHour.setText(item.getIdleHour());
        holder.tvInactiveHour.setText(item.getInactiveHour());
        holder.tvWorkingHour.setText(item.getWorkingHour());
        holder.tvMachineHour.setText(item.getMachineHour());
        holder.tvVehicleNo.setText(item.getVehicleNo());
        // Only the hour, minute and AM/PM marker are shown, taken from the item's milliseconds.
        holder.tvDate.setText(DateUtils.formatDate("hh:mm a", item.getDateMillies()));

        // Highlight the part of the vehicle number that matches the filter text
        if (vNo.contains(filterText)) {
            // For example, number "AB12CD" with filter "12" gives vNo "ab12cd", startPos 2 and
            // endPos 4, so "12" turns bold red. With an empty filter, contains is true and both
            // positions are 0, so the spans cover no characters.
            int startPos = vNo.indexOf(filterText);
            int endPos = startPos + filterText.length();
            // The span is built over the text set just above, so the plain setText must come
            // first. A row that does not match keeps that plain text, which also drops spans left
            // over from an earlier bind.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(holder.tvVehicleNo.getText());
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
            StyleSpan bss = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(fcs, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(bss, startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvVehicleNo.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }


    /**
     * filterText is left unchanged, so rows bound after this still highlight the last filter text,
     * even though the whole list is shown.
     */
    public void setItems(ArrayList<MachineItems> items) {
        this.items = items;
        allItems = items;
        notifyDataSetChanged();
    }

    public VHolder createHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(context).inflate(R.layout.lay_machine_item, parent, false);
        return new VHolder(childView);
    }

    public MachineItems getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns a new filter on each call. Every one of them reads allItems and writes items and
     * filterText of this adapter.
     */
    @Override
    public Filter getFilter() {
        return new VehicleFilter();
    }

    private class VehicleFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            int count;
            String filteredString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();

            if (filteredString.isEmpty()) {
                results.values = allItems;
                count = allItems.size();
            } else {
                ArrayList<MachineItems> list = new ArrayList<>();
                for (MachineItems vehicle : allItems) {
                    if (vehicle.getVehicleNo().toLowerCase().contains(filteredString)) {
                        list.add(vehicle);
                    }
                }

                results.values = list;
                count = list.size();
            }

            results.count = count;
            return results;

        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // publishResults runs on the UI thread, so swapping the list and notifying here keeps
            // RecyclerView in step. The text is stored with the list so that bindItem highlights the
            // same text the shown results were filtered by.
            filterText = charSequence.toString().toLowerCase();
            // The cast holds because performFiltering only ever puts an ArrayList of MachineItems
            // into values.
            items = (ArrayList<MachineItems>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so holders keep no reference to the adapter. ButterKnife.bind fills the fields
     * through MachineAdapter$VHolder_ViewBinding.
     */
    static class VHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_idle_value)
        TextView tvIdleHour;
        @BindView(R.id.tv_inactive_value)
        TextView tvInactiveHour;
        @BindView(R.id.tv_working_hr_value)
        TextView tvWorkingHour;
        @BindView(R.id.tv_machine_value)
        TextView tvMachineHour;
        @BindView(R.id.tv_vehicle_no)
        TextView tvVehicleNo;
        @BindView(R.id.tv_date_machine)
        TextView tvDate;

        VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
