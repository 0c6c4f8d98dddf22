/*
 * Lists GPS devices in an expandable list where each device is a group. The group header shows
 * number, name, a status dot and an arrow, and its single child shows the full details with an
 * edit button. setItems keeps the caller's list for display and appends it to allItems.
 * GpsDeviceFilter matches the query against vehicle number or location over allItems, and
 * publishResults swaps the shown list and the search text. getGroupView marks the search text
 * inside the vehicle number in bold red, and the edit button passes the device to
 * OnEditClickListener.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.FloatingActionButton;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

public class GpsDeviceOverviewAdapter extends BaseExpandableListAdapter implements Filterable {

    /**
     * Every device given to setItems; the filter reads only this list.
     */
    private final ArrayList<GpsDeviceItem> allItems;
    /**
     * Devices now shown, one group each; either the caller's list or one produced by the filter.
     */
    private ArrayList<GpsDeviceItem> items;
    private Context context;
    /**
     * Holder that getChildView used last; each call sets it before using it.
     */
    private MyChildViewHolder childHolder;
    private OnEditClickListener listener;
    private GpsDeviceFilter filter;
    /**
     * Lower-cased query of the last published filter; it starts empty, and an empty string is
     * contained in every number.
     */
    private String searchText = "";
    /**
     * Set by getGroupView on each call and written by highlightMatch, so highlightMatch acts on
     * the header built last.
     */
    private TextView groupTitle;
    /**
     * Span text and match range of the last highlighted header, kept as fields between
     * getGroupView and highlightMatch.
     */
    Spannable highlight;
    int matchStart, matchEnd;

    public GpsDeviceOverviewAdapter(Context context, OnEditClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        allItems = new ArrayList<>();
    }

    public void clearItems() {
        items.clear();
        allItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Applies red and bold to the range from start to end and writes the result into groupTitle,
     * not into a view passed in.
     */
    public void highlightMatch(Spannable highlight, int start, int end) {
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan foColor = new ForegroundColorSpan(Color.RED);
        highlight.setSpan(
                foColor,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlight.setSpan(
                styleSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        groupTitle.setText(highlight, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows the caller's list itself and appends its devices to allItems for the filter.
     */
    public void setItems(ArrayList<GpsDeviceItem> items) {
        this.items = items;
        allItems.addAll(this.items);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Reuses the holder kept in the view's tag when the list recycles a row, so the views are
        // looked up once per inflated row.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.lay_child_gps_device, viewGroup, false);
            childHolder = new MyChildViewHolder(view);
            view.setTag(childHolder);
        } else {
            childHolder = (MyChildViewHolder) view.getTag();
        }

        final GpsDeviceItem item = items.get(groupPosition);
        // Each value is shown after a colon and two spaces, e.g. ":  KA01AB".
        childHolder.tvVehicleNumber.setText(":" + "  " + item.getVehicleNo());
        childHolder.tvVehicleName.setText(":" + "  " + item.getVehicleName());
        childHolder.tvSimNumber.setText(":" + "  " + item.getSimNumber());
        childHolder.tvCreatedDate.setText(":" + "  " + item.getCreatedDate());
        childHolder.tvActivateDate.setText(":" + "  " + item.getActivationDate());
        childHolder.tvTotalPort.setText(":" + "  " + item.getTotalPort());
        childHolder.tvCompany.setText(":" + "  " + item.getCompany());
        childHolder.tvLocation.setText(":" + "  " + item.getLocation());
        childHolder.tvDeviceModel.setText(":" + "  " + item.getDeviceModel());
        childHolder.tvImeiNumber.setText(":" + "  " + item.getImeiNumber());
        // A new listener is set on each bind, so the button edits the device of the current group,
        // held in the final local item.
        childHolder.fabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditClick(item);
                }
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one: the details row.
        return 1;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused on later calls.
        if (filter == null) {
            filter = new GpsDeviceFilter();
        }
        return filter;
    }

    private class GpsDeviceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            /*exclude items which don't match criteria*/
            if (constraint.length() > 0) {
                String filter = constraint.toString().toLowerCase();
                ArrayList<GpsDeviceItem> items = new ArrayList<>();
                int size = allItems.size();
                for (int i = 0; i < size; i++) {
                    // A device matches when its number or its location contains the lower-cased
                    // query; query "dep" matches location "North Depot".
                    if (allItems.get(i).getVehicleNo().toLowerCase().contains(filter) ||
                            allItems.get(i).getLocation().toLowerCase().contains(filter)) {
                        items.add(allItems.get(i));
                    }
                }
                results.count = items.size();
                results.values = items;
            } else {
                // An empty query returns allItems itself, so the full list becomes the shown list.
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Saved with the groups so getGroupView highlights the text that selected them.
            searchText = constraint.toString().toLowerCase();
            items = (ArrayList<GpsDeviceItem>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates a new header on every call instead of reusing view, so groupTitle points at the
        // header being built.
        View groupView = inflater.inflate(R.layout.lay_group_gps_device, viewGroup, false);
        groupTitle = groupView.findViewById(R.id.tv_group);
        ImageView imgStatus = groupView.findViewById(R.id.img_status);
        ImageView imgIndicator = groupView.findViewById(R.id.img_indicator);
        final GpsDeviceItem item = items.get(groupPosition);
        groupTitle.setText(item.getVehicleNo() + " " + "-" + " " + item.getVehicleName());
        String vehicleNo = items.get(groupPosition).getVehicleNo().toLowerCase(Locale.ENGLISH);
        // For searchText "01" and number "ka01ab", the match runs from 2 to 4.
        if (vehicleNo.contains(searchText)) {
            matchStart = vehicleNo.indexOf(searchText);
            matchEnd = matchStart + searchText.length();
            highlight = Spannable.Factory.getInstance()
                    .newSpannable(groupTitle.getText());
            highlightMatch(highlight, matchStart, matchEnd);
        }
        // Only "true" shows a green dot; "false" and any other value show red.
        switch (item.getStatus()) {
            case "false":
            default:
                imgStatus.setImageResource(R.drawable.red_dot);
                break;
            case "true":
                imgStatus.setImageResource(R.drawable.green_dot);
                break;
        }
        // Expanded groups show the up arrow.
        int imgIndicatorRes = isExpanded ? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow;
        imgIndicator.setImageResource(imgIndicatorRes);
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the filter removes groups, so they are declared
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows be selected and receive clicks.
        return true;
    }

    public interface OnEditClickListener {
        void onEditClick(GpsDeviceItem item);
    }

    /**
     * Static holder kept in the child view's tag; ButterKnife.bind fills its fields from the ids.
     */
    static class MyChildViewHolder {

        @BindView(R.id.tv_vehicle_number)
        TextView tvVehicleNumber;
        @BindView(R.id.tv_vehicle_name)
        TextView tvVehicleName;
        @BindView(R.id.tv_sim_number)
        TextView tvSimNumber;
        @BindView(R.id.tv_created_date)
        TextView tvCreatedDate;
        @BindView(R.id.tv_activation_date)
        TextView tvActivateDate;
        @BindView(R.id.tv_total_port)
        TextView tvTotalPort;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_device_model)
        TextView tvDeviceModel;
        @BindView(R.id.tv_imei_number)
        TextView tvImeiNumber;
        @BindView(R.id.fab_edit)
        FloatingActionButton fabEdit;

        MyChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
