package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.widgets.BaseFragment;

import org.json.JSONObject;

import java.util.ArrayList;

public class LiveTracking extends BaseFragment {
    public boolean canLeave = true;
    public boolean isDetailOpen;
    public boolean isFilterOpen;

    public void closePanels() {
    }

    public void openVehicle(LiveTrackingModel vehicle, int vehicleId, ArrayList<LiveTrackingModel> vehicleHistory,
                            ArrayList<JSONObject> vehicleSpeedJson) {
    }
}
