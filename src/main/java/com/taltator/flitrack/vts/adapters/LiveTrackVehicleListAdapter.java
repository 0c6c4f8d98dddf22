/*
 * Lists tracked vehicles. Each row shows the vehicle number and an icon that VehicleIconResolver
 * picks from the vehicle's type and status. setVehicles replaces the list and clear empties it.
 * updateVehicles takes a fresh batch but keeps only vehicles whose id is already listed. Each of
 * these ends in a full redraw. Row taps go from the holder to the VehicleClickListener given to
 * setClickListener, which receives the vehicle at the tapped position.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.VehicleIconResolver;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

public class LiveTrackVehicleListAdapter extends RecyclerView.Adapter {

    private ArrayList<LiveTrackingModel> vehicles;
    /**
     * After setVehicles this is the same list object as vehicles. Counting, binding and lookups
     * read only vehicles.
     */
    private ArrayList<LiveTrackingModel> filteredVehicles;

    private Context context;

    private VehicleClickListener listener;
    private VehicleIconResolver iconHelper;

    public LiveTrackVehicleListAdapter(Context context) {
        this.context = context;
        vehicles = new ArrayList<>();
        filteredVehicles = new ArrayList<>();
        iconHelper = new VehicleIconResolver(context);
    }


    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVehicle((ViewHolder) holder, position);
    }

    /**
     * Looks up the icon resource for the type and status pair on every bind, so a status change
     * appears once the row is rebound.
     */
    public void bindVehicle(ViewHolder holder, int position) {
        LiveTrackingModel vehicle = vehicles.get(position);
        holder.tvVehicleNumber.setText(vehicle.getVehicleNo());
        holder.imgVehicle.setImageDrawable(
                ContextCompat.getDrawable(context, iconHelper.getIconRes(vehicle.getVehicleType(), vehicle.getVehicleStatus())));
    }


    public void setClickListener(VehicleClickListener listener) {
        this.listener = listener;
    }

    public void setVehicles(ArrayList<LiveTrackingModel> vehicles) {
        this.vehicles = vehicles;
        this.filteredVehicles = vehicles;
        notifyDataSetChanged();
    }

    /**
     * The id is the position itself, so an item's id changes whenever an item before it is added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Incoming vehicles keep their incoming order. For example, listed ids 1, 2 and 3 with
     * incoming ids 3, 4 and 1 give the list 3, 1. The nested search costs the incoming count times
     * the listed count.
     */
    public void updateVehicles(ArrayList<LiveTrackingModel> vehicles) {
        // Keep only the incoming vehicles that are already in the list
        ArrayList<LiveTrackingModel> list = new ArrayList<>();
        for (LiveTrackingModel vehicle : vehicles) {
            for (LiveTrackingModel listedVehicle : this.vehicles) {
                if (vehicle.getVehicleId() == listedVehicle.getVehicleId()) {
                    list.add(vehicle);
                    break;
                }
            }
        }
        // Must come after the loop, which reads this.vehicles. clear empties the previously set
        // list object itself. The filtered result is a new list, so it survives even when the
        // incoming list is that same object.
        clear();
        setVehicles(list);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_live_track_vehicle, parent, false);
        return new ViewHolder(childView);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list. The click handler
     * checks for NO_POSITION before calling it.
     */
    public LiveTrackingModel getVehicle(int position) {
        return vehicles.get(position);
    }

    public void clear() {
        vehicles.clear();
        filteredVehicles.clear();
        notifyDataSetChanged();
    }

    /**
     * An inner class, so taps can reach the adapter's listener and getVehicle. The click handler
     * is installed once, when the holder is created. It reads the position at tap time, so a
     * recycled row reports the vehicle it currently shows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_vehicle)
        ImageView imgVehicle;
        @BindView(R.id.tv_vehicle_number)
        TextView tvVehicleNumber;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClick(v));

        }


        private void onItemClick(View v) {
            // With no listener set, or between a list change and the next layout pass (no
            // position), taps are ignored.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onClickItem(getVehicle(getAdapterPosition()));

        }
    }

    public interface VehicleClickListener {
        void onClickItem(LiveTrackingModel vehicle);
    }
}
