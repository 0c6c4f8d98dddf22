/*
 * Shows the user's vehicles as map markers and as a list, loaded through
 * VehicleStatusFragment.loadVehicles when the view opens, when a status filter is tapped, and
 * every 30 seconds after that. The map arrives asynchronously, so markers are drawn from the
 * shared vehicles field both when a load finishes and when onMapReady runs, whichever comes last.
 * A tap on a vehicle, or a windowId argument, goes to openVehicle, which resets the detail panel
 * and starts two independent requests (tooltip data and command history). Each reply is dropped
 * unless the same vehicle is still open. A successful tooltip reply reveals the track-in-window
 * button, which hands the vehicle, its speed and the collected fixes to MainActivity.showVehicle.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.taltator.flitrack.vts.adapters.HistoryAdapter;
import com.taltator.flitrack.vts.adapters.LiveTrackVehicleListAdapter;
import com.taltator.flitrack.vts.extra.VehicleIconResolver;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.models.HistoryBean;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.models.TooltipItem;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.RowsObserver;
import com.taltator.zivotrack.vts.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's vehicles on a map and in a list, refreshed every 30 seconds, with a status filter
 * panel and a detail panel for one vehicle (its tooltip data and immobilizer command history).
 */
public class LiveTracking extends BaseFragment implements OnMapReadyCallback, View.OnClickListener,
        LiveTrackVehicleListAdapter.VehicleClickListener {
    /**
     * Parallel to STATUSES: tapping STATUS_BUTTONS[i] stores STATUSES[i] as the filter, so both
     * arrays must keep the same order and length.
     */
    private static final int[] STATUS_BUTTONS = {R.id.btn_status_all, R.id.btn_status_running,
            R.id.btn_status_idle, R.id.btn_status_stop, R.id.btn_status_inactive};
    // "" asks the server for every status
    private static final String[] STATUSES = {"", "RUNNING", "IDLE", "STOP", "INACTIVE"};

    /**
     * False while either panel is open; only updatePanels recomputes it from the two flags below.
     */
    public boolean canLeave = true;
    /**
     * Set by openVehicle and cleared by closePanels; updatePanels turns it into the detail panel's
     * visibility.
     */
    public boolean isDetailOpen;
    /**
     * Toggled by the filter button and cleared by a status tap, openVehicle and closePanels.
     */
    public boolean isFilterOpen;

    /**
     * Null until onMapReady; showMarkers returns early while it is null, so a load that finishes
     * first only fills vehicles.
     */
    private GoogleMap googleMap;
    /**
     * Never reset, so neither a timed refresh nor a filter change (both call showMarkers)
     * re-centres the camera once it has moved.
     */
    private boolean cameraSet;
    private VehicleIconResolver iconResolver;
    private LiveTrackVehicleListAdapter vehicleAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Replaced by a copy on every load; markers and the windowId lookup read this field, while the
     * adapter receives the reply's own list.
     */
    private ArrayList<LiveTrackingModel> vehicles = new ArrayList<>();
    /**
     * The 30-second timer, created in onViewCreated and disposed in onDestroyView.
     */
    private Disposable refreshDisposable;
    /**
     * The latest command-history load; null until a vehicle has been opened.
     */
    private Disposable historyDisposable;
    private View filterPanel;
    private View detailPanel;
    private View btnTrackWindow;
    private TextView tvDetailVehicleNo;
    private TextView tvDetailStatus;
    private TextView tvDetailSpeed;
    private TextView tvDetailLocation;
    /**
     * Vehicle id from the arguments, kept only until the first completed load has looked it up.
     */
    private String windowId;
    /**
     * The vehicle in the detail panel, or null once closed; the async replies compare its id with
     * their own to discard answers for a vehicle no longer shown.
     */
    private LiveTrackingModel detailVehicle;
    /**
     * Null from openVehicle until a successful tooltip reply; the track button stays hidden
     * meanwhile, so onClick can read its speed.
     */
    private TooltipItem tooltip;
    /**
     * Fixes for the overlay, paired with vehicleSpeedJson; either MainActivity's own lists (opened
     * from the overlay) or fresh lists created per open.
     */
    private ArrayList<LiveTrackingModel> vehicleHistory;
    private ArrayList<JSONObject> vehicleSpeedJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_tracking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.LIVE_TRACKING));
        iconResolver = new VehicleIconResolver(getContext());
        // commitNow attaches the map fragment right away instead of on a later pass; getMapAsync
        // then calls onMapReady once the map exists.
        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.live_map, mapFragment).commitNow();
        mapFragment.getMapAsync(this);

        vehicleAdapter = new LiveTrackVehicleListAdapter(getContext());
        vehicleAdapter.setClickListener(this);
        RecyclerView rvVehicles = view.findViewById(R.id.rv_live_vehicles);
        rvVehicles.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVehicles.setAdapter(vehicleAdapter);
        historyAdapter = new HistoryAdapter(getContext());
        RecyclerView rvHistory = view.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.setAdapter(historyAdapter);

        filterPanel = view.findViewById(R.id.layout_filter);
        detailPanel = view.findViewById(R.id.layout_detail);
        btnTrackWindow = view.findViewById(R.id.btn_track_window);
        tvDetailVehicleNo = view.findViewById(R.id.tv_detail_vehicle_no);
        tvDetailStatus = view.findViewById(R.id.tv_detail_status);
        tvDetailSpeed = view.findViewById(R.id.tv_detail_speed);
        tvDetailLocation = view.findViewById(R.id.tv_detail_location);
        view.findViewById(R.id.btn_filter).setOnClickListener(this);
        view.findViewById(R.id.iv_close_detail).setOnClickListener(this);
        btnTrackWindow.setOnClickListener(this);
        // All status buttons share onClick, which finds the tapped id's index in STATUS_BUTTONS.
        for (int id : STATUS_BUTTONS) {
            view.findViewById(id).setOnClickListener(this);
        }

        // Opened from the overlay: that vehicle is opened as soon as the list has loaded.
        if (getArguments() != null) {
            // Read once here; loadVehicles checks it after every load until openWindowVehicle
            // clears it.
            windowId = getArguments().getString("windowId");
        }
        // The first load is not a refresh, so the adapter's list is replaced with setVehicles.
        loadVehicles(false);
        // The first tick comes after 30 s, then every 30 s; ticks arrive off the main thread, so
        // observeOn moves them there because loadVehicles touches the adapter and map.
        refreshDisposable = Observable.interval(30L, 30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> loadVehicles(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refreshDisposable is always set in onViewCreated; historyDisposable exists only after a
        // vehicle has been opened, hence the null check.
        refreshDisposable.dispose();
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Draws whatever a load finished before the map was ready.
        showMarkers();
    }

    /**
     * A refresh passes the new fixes through updateVehicles, which keeps the listed vehicles;
     * any other load lists what the server sends for the session's status filter.
     */
    private void loadVehicles(boolean refresh) {
        // The session filter is one of STATUSES and is passed to the server as the status; the
        // speed unit in the reply is not used here.
        VehicleStatusFragment.loadVehicles(this, getSession().getTrackingFilter(), (list, speedUnit) -> {
            // Kept as a separate list from the one given to the adapter.
            vehicles = new ArrayList<>(list);
            if (refresh) {
                vehicleAdapter.updateVehicles(list);
            } else {
                vehicleAdapter.setVehicles(list);
            }
            showMarkers();
            // Non-null only until one load has run openWindowVehicle, so later refreshes don't
            // reopen the vehicle.
            if (windowId != null) {
                openWindowVehicle();
            }
        });
    }

    private void showMarkers() {
        if (googleMap == null) {
            return;
        }
        // Every marker is removed and the whole list redrawn; there is no per-vehicle update.
        googleMap.clear();
        for (LiveTrackingModel vehicle : vehicles) {
            // Each marker points along the vehicle's angle and uses an icon chosen by its type and
            // status.
            googleMap.addMarker(new MarkerOptions().position(vehicle.getPosition()).rotation(vehicle.getAngle())
                    .title(vehicle.getVehicleNo())
                    .icon(BitmapDescriptorFactory.fromResource(
                            iconResolver.getIconRes(vehicle.getVehicleType(), vehicle.getVehicleStatus()))));
        }
        // Only the first markers move the camera, so a refresh keeps the user's view.
        if (!vehicles.isEmpty() && !cameraSet) {
            // Centres on the first vehicle of the reply at zoom 12.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicles.get(0).getPosition(), 12f));
            cameraSet = true;
        }
    }

    /**
     * The vehicle the overlay followed; it keeps the fixes and speeds the overlay collected.
     */
    private void openWindowVehicle() {
        // getArguments() is non-null here because windowId is only ever set from it; a missing
        // "openFromWindow" reads as false.
        boolean fromWindow = getArguments().getBoolean("openFromWindow");
        for (LiveTrackingModel vehicle : vehicles) {
            // windowId is a string, so the int id is compared as text: vehicle 42 matches "42".
            if (windowId.equals("" + vehicle.getVehicleId())) {
                if (fromWindow) {
                    // Reuses MainActivity's lists so the overlay's fixes carry on; otherwise it
                    // behaves like a tap with empty lists.
                    openVehicle(vehicle, vehicle.getVehicleId(), MainActivity.getInstance().getVehicleHistory(),
                            MainActivity.getInstance().getVehicleSpeedJson());
                } else {
                    onClickItem(vehicle);
                }
            }
        }
        // Cleared even when no vehicle matched, so an id missing from the first reply is never
        // retried.
        windowId = null;
    }

    @Override
    public void onClickItem(LiveTrackingModel vehicle) {
        // Fresh empty lists; the tooltip reply adds the first fix and speed row to them.
        openVehicle(vehicle, vehicle.getVehicleId(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Opens the detail panel. The fixes and speeds passed in go to the overlay on "track in
     * window"; when none are passed, the vehicle's fix with its tooltip data starts them.
     */
    public void openVehicle(LiveTrackingModel vehicle, int vehicleId, ArrayList<LiveTrackingModel> vehicleHistory,
                            ArrayList<JSONObject> vehicleSpeedJson) {
        detailVehicle = vehicle;
        this.vehicleHistory = vehicleHistory;
        this.vehicleSpeedJson = vehicleSpeedJson;
        // Clearing the old tooltip and hiding the track button below stop the button from handing
        // over the previous vehicle's data.
        tooltip = null;
        isDetailOpen = true;
        isFilterOpen = false;
        updatePanels();
        tvDetailVehicleNo.setText(vehicle.getVehicleNo());
        tvDetailStatus.setText("");
        tvDetailSpeed.setText("");
        tvDetailLocation.setText("");
        btnTrackWindow.setVisibility(View.GONE);
        // Empties the previous vehicle's history rows while the new ones load.
        historyAdapter.setItems(new ArrayList<>());
        loadTooltip(vehicleId);
        loadHistory(vehicleId);
    }

    private void loadTooltip(int vehicleId) {
        getApiService().getToolTipData("getToolTipData", getSession().getApiKey(), "" + vehicleId, "VTS")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ListResponse response) {
                        // Stale-reply guard: open vehicle 5, then vehicle 7; when 5's reply
                        // arrives, detailVehicle's id is 7, so it is dropped. A closed panel
                        // (null) or a detached fragment also drops it.
                        if (!isAdded() || detailVehicle == null || detailVehicle.getVehicleId() != vehicleId) {
                            return;
                        }
                        // A failed or empty reply shows an error and leaves the track button
                        // hidden; only the first data row is used after this.
                        if (!response.isSuccess() || response.data.isEmpty()) {
                            showErrorMessage();
                            return;
                        }
                        tooltip = new Gson().fromJson(response.data.get(0), TooltipItem.class);
                        tvDetailStatus.setText(getString(R.string.master_report_status) + " : " + tooltip.getVEHICLESTATUS());
                        tvDetailSpeed.setText(getString(R.string.master_report_temprature_speed) + " : "
                                + tooltip.getSPEED() + " " + tooltip.getSPEEDUNIT());
                        tvDetailLocation.setText(getString(R.string.label_location) + " : " + tooltip.getLOCATION());
                        // Seeds the lists only when nothing was handed in: the current fix, and
                        // the same tooltip row turned from its Gson text into an org.json
                        // JSONObject.
                        if (vehicleHistory.isEmpty()) {
                            try {
                                vehicleHistory.add(detailVehicle);
                                vehicleSpeedJson.add(new JSONObject(response.data.get(0).toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only reached on success, which is why onClick can read tooltip without a
                        // null check.
                        btnTrackWindow.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arriving after the fragment has left its activity are ignored.
                        if (isAdded()) {
                            showErrorMessage();
                        }
                    }
                });
    }

    private void loadHistory(int vehicleId) {
        // The rows are shown only if the same vehicle is still open, using the same guard as the
        // tooltip reply.
        historyDisposable = new RowsObserver<HistoryBean>(getBaseActivity()) {
            @Override
            public void onRows(ArrayList<HistoryBean> rows) {
                if (isAdded() && detailVehicle != null && detailVehicle.getVehicleId() == vehicleId) {
                    historyAdapter.setItems(rows);
                }
            }
        }.load(getApiService().getCommandHistory("getCommandHistory", getSession().getApiKey(), "" + vehicleId));
    }

    /**
     * Clearing detailVehicle also makes any pending tooltip or history reply drop itself.
     */
    public void closePanels() {
        isDetailOpen = false;
        isFilterOpen = false;
        detailVehicle = null;
        updatePanels();
    }

    /**
     * The one place that turns the two flags into panel visibility and recomputes canLeave.
     */
    private void updatePanels() {
        detailPanel.setVisibility(isDetailOpen ? View.VISIBLE : View.GONE);
        filterPanel.setVisibility(isFilterOpen ? View.VISIBLE : View.GONE);
        canLeave = !isDetailOpen && !isFilterOpen;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_filter) {
            isFilterOpen = !isFilterOpen;
            updatePanels();
        } else if (v.getId() == R.id.iv_close_detail) {
            closePanels();
        } else if (v.getId() == R.id.btn_track_window) {
            // Lists handed over by the overlay are its own: it keeps those fixes, so none are handed back.
            boolean overlayLists = vehicleHistory == MainActivity.getInstance().getVehicleHistory();
            // An identity check: the same list object as MainActivity's means the lists came from
            // the overlay, and empty lists are sent in their place.
            MainActivity.getInstance().showVehicle(detailVehicle, tooltip.getSPEEDUNIT(), tooltip.getSPEED(),
                    overlayLists ? new ArrayList<>() : vehicleHistory, overlayLists ? new ArrayList<>() : vehicleSpeedJson);
        } else {
            // Any other click comes from a status button; its index picks the filter string.
            for (int i = 0; i < STATUS_BUTTONS.length; i++) {
                if (v.getId() == STATUS_BUTTONS[i]) {
                    getSession().setTrackingFilter(STATUSES[i]);
                }
            }
            // A status choice closes the filter panel and reloads as a non-refresh, replacing the
            // list rather than updating it.
            isFilterOpen = false;
            updatePanels();
            loadVehicles(false);
        }
    }
}
