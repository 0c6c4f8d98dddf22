/*
 * onCreateView binds the five count views and routes taps on the five tiles to onClick. It then
 * asks VehicleStatusFragment.loadVehicles for all vehicles, with status TOTAL. The callback hands
 * the list to showCounts, which tallies each status and writes the numbers into the bound views.
 * onClick maps the tapped tile back to a status and asks MainActivity to show the vehicle status
 * screen with that status in a bundle.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * The user's vehicles counted by status. Tapping a count opens VehicleStatusFragment with that
 * status; back returns here.
 */
public class DefaultDashboard extends BaseFragment implements View.OnClickListener {
    private TextView tvTotal, tvRunning, tvIdle, tvStopped, tvInactive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        tvTotal = view.findViewById(R.id.tv_total_count);
        tvRunning = view.findViewById(R.id.tv_running_count);
        tvIdle = view.findViewById(R.id.tv_idle_count);
        tvStopped = view.findViewById(R.id.tv_stopped_count);
        tvInactive = view.findViewById(R.id.tv_inactive_count);
        view.findViewById(R.id.layout_total).setOnClickListener(this);
        view.findViewById(R.id.layout_running).setOnClickListener(this);
        view.findViewById(R.id.layout_idle).setOnClickListener(this);
        view.findViewById(R.id.layout_stopped).setOnClickListener(this);
        view.findViewById(R.id.layout_inactive).setOnClickListener(this);
        setToolbarTitle(getString(R.string.DASHBOARD));
        // The views are bound above so that showCounts can write to them whenever the callback
        // runs; the speed unit the callback also gets is not needed for counting.
        VehicleStatusFragment.loadVehicles(this, "TOTAL", (vehicles, speedUnit) -> showCounts(vehicles));
        return view;
    }

    private void showCounts(ArrayList<LiveTrackingModel> vehicles) {
        int running = 0, idle = 0, stopped = 0, inactive = 0;
        // Statuses match exactly and case-sensitively, and any other value counts only toward the
        // total. For example, 10 vehicles with 4 RUNNING, 3 IDLE, 2 STOP and 1 "NO DATA" show
        // total 10, with the four counts summing to 9.
        for (LiveTrackingModel vehicle : vehicles) {
            switch (vehicle.getVehicleStatus()) {
                case "RUNNING":
                    running++;
                    break;
                case "IDLE":
                    idle++;
                    break;
                case "STOP":
                    stopped++;
                    break;
                case "INACTIVE":
                    inactive++;
                    break;
            }
        }
        tvTotal.setText(String.valueOf(vehicles.size()));
        tvRunning.setText(String.valueOf(running));
        tvIdle.setText(String.valueOf(idle));
        tvStopped.setText(String.valueOf(stopped));
        tvInactive.setText(String.valueOf(inactive));
    }

    @Override
    public void onClick(View v) {
        // TOTAL covers the total tile and any unexpected id; the other values are the same strings
        // showCounts counts.
        String status = "TOTAL";
        if (v.getId() == R.id.layout_running) {
            status = "RUNNING";
        } else if (v.getId() == R.id.layout_idle) {
            status = "IDLE";
        } else if (v.getId() == R.id.layout_stopped) {
            status = "STOP";
        } else if (v.getId() == R.id.layout_inactive) {
            status = "INACTIVE";
        }
        Bundle bundle = new Bundle();
        // The status travels under the key "status" in the bundle passed to showFragment.
        bundle.putString("status", status);
        ((MainActivity) getActivity()).showFragment(AppConstants.TAG_VEHICLE_STATUS, bundle, true);
    }
}
