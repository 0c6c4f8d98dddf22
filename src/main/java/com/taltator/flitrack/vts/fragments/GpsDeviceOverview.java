/*
 * Lists the user's GPS devices and renames a device's vehicle. onCreateView builds the adapter,
 * hooks up the search box and calls loadDevices. That method subscribes a RowsObserver to the
 * device request and keeps its Disposable for onDestroyView. An edit click opens a name dialog,
 * and OK calls updateName. On success it reloads the list through loadDevices; on failure it shows
 * the server's message or a generic error. Every text change filters the adapter with the current
 * search.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.taltator.flitrack.vts.adapters.GpsDeviceOverviewAdapter;
import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.RowsObserver;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's GPS devices as expandable groups with their details, searchable by vehicle number or
 * location; a device's edit button renames its vehicle on the server.
 */
public class GpsDeviceOverview extends BaseFragment implements GpsDeviceOverviewAdapter.OnEditClickListener, TextWatcher {
    private GpsDeviceOverviewAdapter adapter;
    private EditText edSearch;
    /**
     * Holds the subscription from the most recent loadDevices call; it is set on every load, and
     * onDestroyView disposes it.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gps_device_overview, container, false);
        setToolbarTitle(getString(R.string.GPS_DEVICE));
        // This fragment is passed as the edit listener, so edit buttons in the list reach
        // onEditClick.
        adapter = new GpsDeviceOverviewAdapter(getBaseActivity(), this);
        ((ExpandableListView) rootView.findViewById(R.id.elv_devices)).setAdapter(adapter);
        edSearch = rootView.findViewById(R.id.edSearch);
        // The watcher is registered before the first load; onRows then applies whatever text is
        // already in the box.
        edSearch.addTextChangedListener(this);
        loadDevices();
        return rootView;
    }

    private void loadDevices() {
        disposable = new RowsObserver<GpsDeviceItem>(getBaseActivity()) {
            @Override
            public void onRows(ArrayList<GpsDeviceItem> rows) {
                // Clearing before setting replaces the rows instead of adding them to the previous
                // load.
                adapter.clearItems();
                adapter.setItems(rows);
                // A reload after a rename keeps the search that is typed.
                adapter.getFilter().filter(edSearch.getText().toString());
            }
        }.load(getApiService().getGpsDevices("getGpsDevices", getSession().getUserId(), getSession().getProjectId()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // disposable was set by loadDevices in onCreateView, so it is present whenever the view
        // was created.
        disposable.dispose();
    }

    @Override
    public void onEditClick(GpsDeviceItem item) {
        // Inflated with no parent, so the layout's root view must itself be the EditText for this
        // cast to work.
        EditText edName = (EditText) LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_vehicle_name, null);
        edName.setText(item.getVehicleName());
        // The name is read when OK is pressed and sent as typed, even if it is empty or unchanged.
        new AlertDialog.Builder(getBaseActivity(), R.style.MyDialogStyle)
                .setTitle(R.string.label_vehicle_name)
                .setView(edName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> updateName(item, edName.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void updateName(GpsDeviceItem item, String name) {
        showProgress(true);
        // subscribeOn(io) keeps the request off the UI thread, and observeOn(main) delivers the
        // reply where views can be touched.
        getApiService().updateVehicleName("updateVehicleName", getSession().getUserId(), item.getVehicleId(), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ListResponse response) {
                        // Progress is hidden on the reply path here and on the error path in
                        // onError.
                        showProgress(false);
                        if (response.isSuccess()) {
                            // A successful rename reloads from the server rather than editing the
                            // row in place, so the list shows the stored name, and onRows
                            // reapplies the typed search.
                            loadDevices();
                        } else {
                            // A reply that is not successful shows the server's message text as a
                            // toast.
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        // Failures such as network or parsing errors arrive here and show the
                        // generic error message.
                        showErrorMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every change using the full current text, including "" when the box is
        // cleared.
        adapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
