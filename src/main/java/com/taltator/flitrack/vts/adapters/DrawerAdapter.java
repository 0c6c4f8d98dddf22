/*
 * Shows navigation drawer entries as icon and label rows in a RecyclerView and reports taps by
 * adapter position through OnItemClickListener. setItems replaces the list and redraws. The view
 * holder's click handler reads the listener from the enclosing adapter. For one company name, read
 * from AppSession, the last row's label gets the suffix appended.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.models.DrawerItem;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter {

    private ArrayList<DrawerItem> items;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Text appended to the last label for one company only.
     */
    private String suffix;

    public DrawerAdapter(String suffix, Context context, OnItemClickListener listener) {
        this.suffix = suffix;
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VHDrawer) holder, position);
    }

    public void bindItem(VHDrawer vhDrawer, int position) {
        DrawerItem item = items.get(position);
        vhDrawer.imgDrawer.setImageResource(item.getImageId());
        vhDrawer.tvDrawer.setText(item.getLabel());

        // for this brand the last entry also shows the suffix
        if(AppSession.getInstance(context).getCompanyName().contains("acmefleetservices")){
            if (position == items.size() - 1) {
                vhDrawer.tvDrawer.setText(item.getLabel().concat(" ").concat(suffix));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after the next redraw.
     */
    public void setItems(ArrayList<DrawerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public VHDrawer createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_drawer_item, parent, false);
        return new VHDrawer(view);
    }

    /**
     * Throws for a position outside the list, as ArrayList.get does.
     */
    public String getItemLabel(int position) {
        return items.get(position).getLabel();
    }

    /**
     * Not static, so onClick can reach the adapter's listener field.
     */
    class VHDrawer extends RecyclerView.ViewHolder {
        @BindView(R.id.imgDrawer)
        ImageView imgDrawer;
        @BindView(R.id.txtDrawer)
        TextView tvDrawer;

        public VHDrawer(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> onClick(view));
        }

        private void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while a layout update is pending; such a
            // tap is ignored.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onPositionSelected(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onPositionSelected(int position);
    }
}
