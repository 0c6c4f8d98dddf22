/*
 * Shows vehicles with their distances in a RecyclerView, largest distance first, and lets the list
 * be narrowed by vehicle number. setItems sorts the incoming list, shows that same list and also
 * appends its items to the full list. VehicleFilter builds a sub-list from the full list on a
 * worker thread, and publishResults swaps it in together with the lower-cased query. bindItem then
 * draws each row and marks the query inside the vehicle number in bold red.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.extra.VehicleIconResolver;
import com.taltator.flitrack.vts.models.DistanceSummaryItem;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DistanceSummaryAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Every item handed to setItems; the filter searches this list, never the displayed one.
     */
    private ArrayList<DistanceSummaryItem> allItems;
    /**
     * Rows now shown, read by getItemCount and bindItem; it is either the list given to setItems
     * or a list produced by the filter.
     */
    private ArrayList<DistanceSummaryItem> displayedItems;
    private Context context;
    private VehicleIconResolver vehicleIcons;
    /**
     * Lower-cased text of the last filter run. It is written when the results are published and
     * read while binding rows, both on the main thread.
     */
    private String filterText = "";

    public DistanceSummaryAdapter(Context context) {
        this.context = context;
        displayedItems = new ArrayList<>();
        allItems = new ArrayList<>();
        vehicleIcons = new VehicleIconResolver(context);
    }

    /**
     * Orders by descending distance: for 12.5 against 3.0 it returns -1, so 12.5 comes first;
     * equal values give 0.
     */
    private static int compareDistance(DistanceSummaryItem item1, DistanceSummaryItem item2) {
        if (item1.getDistanceInDouble() > item2.getDistanceInDouble()) return -1;
        else if (item1.getDistanceInDouble() == item2.getDistanceInDouble()) return 0;
        else return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((KmsVHolder) holder, position);
    }

    public void bindItem(KmsVHolder kmsVHolder, int position) {
        DistanceSummaryItem item = displayedItems.get(position);
        // Lower-cased copy used only for the search; the row shows the unmodified number.
        String no = item.getVehicleNo().toLowerCase(Locale.ENGLISH);
        kmsVHolder.tvVehicleNo.setText(item.getVehicleNo());
        kmsVHolder.imgVehicle.setImageDrawable(ContextCompat.getDrawable(context, vehicleIcons.getIconRes(item.getVehicleType(), "running")));
        setDistanceText(kmsVHolder.tvDistance, item.getDistance(), item.getDistanceUnit());
        // highlight the part of the vehicle number that matches the filter
        if (no.contains(filterText)) {
            // Example: with filterText "ab" and number "KA01AB", startPos is 4 and endPos is 6.
            int startPos = no.indexOf(filterText);
            int endPos = startPos + filterText.length();
            // Built from the text just set, so the spans cover the shown number; the plain setText
            // above also drops marks left on a reused holder by an earlier row.
            Spannable spannable = Spannable.Factory.getInstance()
                    .newSpannable(kmsVHolder.tvVehicleNo.getText());
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan foColor = new ForegroundColorSpan(Color.RED);
            spannable.setSpan(
                    foColor,
                    startPos,
                    endPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    styleSpan,
                    startPos,
                    endPos,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            kmsVHolder.tvVehicleNo.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Sorts the caller's list in place and shows that same list; its items are also appended to
     * allItems, which the filter reads.
     */
    public void setItems(ArrayList<DistanceSummaryItem> kmsData) {
        Collections.sort(kmsData, (item1, item2) -> compareDistance(item1, item2));
        this.displayedItems = kmsData;
        allItems.addAll(kmsData);
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    public KmsVHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.lay_distance_summary, parent, false);
        return new KmsVHolder(view);
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public void clearItems() {
        displayedItems.clear();
        allItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Joins distance and unit and shrinks only the unit: for "125" and "km" the text is "125km"
     * and the size span covers offsets 3 to 5.
     */
    private void setDistanceText(TextView textView, String distance, String unit) {
        String s = distance + unit;
        Spannable spannable = new SpannableString(s);
        // the unit is shown in a smaller size than the distance
        spannable.setSpan(
                new AbsoluteSizeSpan(DateUtils.dpToPx(context, 10)),
                distance.length(),
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    public Filter getFilter() {
        // A new filter object is returned on each call.
        return new VehicleFilter();
    }

    static class KmsVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_vehicle)
        ImageView imgVehicle;
        @BindView(R.id.tv_vehicle_no)
        TextView tvVehicleNo;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public KmsVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class VehicleFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint.length() > 0) {
                String filter = constraint.toString().toLowerCase();
                ArrayList<DistanceSummaryItem> items = new ArrayList<>();
                int size = allItems.size();

                for (int i = 0; i < size; i++)
                    if (allItems.get(i).getVehicleNo().toLowerCase().contains(filter))
                        items.add(allItems.get(i));
                results.count = items.size();
                results.values = items;
            } else {
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and swaps the displayed list together with the text that
            // bindItem highlights; allItems is unchanged.
            filterText = constraint.toString().toLowerCase();
            displayedItems = (ArrayList<DistanceSummaryItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
