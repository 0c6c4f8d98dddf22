/*
 * Lists vehicles of one status and hosts the static loadVehicles that LiveTracking also calls.
 * loadVehicles checks the network, requests live data asynchronously through Retrofit, turns each
 * JSON row into a LiveTrackingModel and hands the list and speed unit to a VehiclesListener. This
 * fragment's own listener stores the unit and fills the adapter. A tap later sends the vehicle,
 * that stored unit and empty fix lists to MainActivity.showVehicle.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.adapters.LiveTrackVehicleListAdapter;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's vehicles with the status in the "status" argument ("TOTAL", or no argument, lists
 * all). A tap shows that vehicle in MainActivity's live overlay.
 */
public class VehicleStatusFragment extends BaseFragment implements LiveTrackVehicleListAdapter.VehicleClickListener {
    private LiveTrackVehicleListAdapter adapter;
    /**
     * Empty until the first reply arrives; a tap before then passes "" as the unit.
     */
    private String speedUnit = "";

    /**
     * Receives the vehicles of one live-data reply and the speed unit of its rows.
     */
    interface VehiclesListener {
        void onVehicles(ArrayList<LiveTrackingModel> vehicles, String speedUnit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvVehicles = (RecyclerView) inflater.inflate(R.layout.fragment_vehicle_status, container, false);
        rvVehicles.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveTrackVehicleListAdapter(getActivity());
        adapter.setClickListener(this);
        rvVehicles.setAdapter(adapter);
        setToolbarTitle(getString(R.string.VEHICLE_STATUS));
        // "TOTAL" is used both when there are no arguments and when they lack a "status" entry.
        String status = getArguments() == null ? "TOTAL" : getArguments().getString("status", "TOTAL");
        loadVehicles(this, status, this::showVehicles);
        return rvVehicles;
    }

    private void showVehicles(ArrayList<LiveTrackingModel> vehicles, String speedUnit) {
        this.speedUnit = speedUnit;
        adapter.setVehicles(vehicles);
    }

    @Override
    public void onClickItem(LiveTrackingModel vehicle) {
        // Empty fix and speed lists, so the overlay starts collecting from nothing.
        MainActivity.getInstance().showVehicle(vehicle, speedUnit, vehicle.getSpeed(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Loads the signed-in user's vehicles with the given status ("TOTAL" = all) from the live data.
     * A reply that comes after the fragment has left its activity is dropped.
     */
    static void loadVehicles(BaseFragment fragment, String status, VehiclesListener listener) {
        BaseActivity activity = fragment.getBaseActivity();
        // With no network, a message is shown and the listener is never called.
        if (!activity.isNetworkAvailable()) {
            activity.showNoInternet();
            return;
        }
        // Only the API key and status are sent; every other filter argument is null.
        fragment.getApiService().getLiveTrackingData("getLiveTrackingData", fragment.getSession().getApiKey(), null,
                status, null, null, null, null, null, null, null).enqueue(new Callback<ListResponse>() {
            @Override
            public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                // A reply for a detached fragment is dropped silently: no listener call and no
                // error message.
                if (!fragment.isAdded()) {
                    return;
                }
                ListResponse listResponse = response.body();
                // Retrofit gives a null body for non-2xx replies, so both those and a
                // server-reported failure show the error.
                if (listResponse == null || !listResponse.isSuccess()) {
                    activity.showErrorMessage();
                    return;
                }
                ArrayList<LiveTrackingModel> vehicles = new ArrayList<>();
                // Each row overwrites this, so the last row's unit wins; an empty reply delivers
                // an empty list with "".
                String speedUnit = "";
                for (JsonObject json : listResponse.data) {
                    // The vehicle number is trimmed; status, type, position and angle come
                    // straight from their JSON fields.
                    LiveTrackingModel vehicle = new LiveTrackingModel(json.get("VEHICLE_ID").getAsInt(),
                            json.get("VEHICLE_NUMBER").getAsString().trim(), json.get("VEHICLESTATUS").getAsString(),
                            json.get("VEHICLETYPE").getAsString(),
                            new LatLng(json.get("LAT").getAsDouble(), json.get("LON").getAsDouble()),
                            json.get("ANGLE").getAsFloat());
                    vehicle.setSpeed(json.get("SPEED").getAsString());
                    speedUnit = json.get("SPEEDUNIT").getAsString();
                    vehicles.add(vehicle);
                }
                listener.onVehicles(vehicles, speedUnit);
            }

            @Override
            public void onFailure(Call<ListResponse> call, Throwable t) {
                // Called when no reply was received at all; the listener is not called.
                activity.showErrorMessage();
            }
        });
    }
}
