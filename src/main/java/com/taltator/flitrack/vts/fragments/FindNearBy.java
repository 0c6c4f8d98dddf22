/*
 * load fetches the POI list as an Observable and, inside its map step, runs the vehicle request
 * synchronously. nearBy merges both lists into one list of FindNearByBean items. It sets origin to
 * the first item added, which is the first vehicle or the first POI when there are no vehicles,
 * and sorts all items by distance from it. line then formats each row using that same origin, so
 * it relies on nearBy having run first.
 */
package com.taltator.flitrack.vts.fragments;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;
import com.taltator.flitrack.vts.models.FindNearByBean;
import com.taltator.flitrack.vts.models.PoiBean;
import com.taltator.flitrack.vts.reports.ListReport;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Observable;
import retrofit2.Call;

/**
 * The user's vehicles and points of interest, nearest to the first vehicle first. Each item
 * carries its name.
 */
public class FindNearBy extends ListReport<FindNearByBean<String>> {
    /**
     * Set in nearBy and read by distance; it is null until a non-empty result has been built.
     */
    private LatLng origin;

    @Override
    protected int getTitleRes() {
        return R.string.NEAR_BY_VEHICLE;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<FindNearByBean<String>>>> load(String fromDate, String toDate) {
        // The vehicle call is only created here; it is executed inside map, blocking whichever
        // thread runs that step.
        Call<ListResponse> vehicles = liveTrackingCall();
        return getApiService().getPoiList("getPoiList", getSession().getUserId(), getSession().getProjectId())
                .map(pois -> nearBy(vehicles.execute().body(), pois));
    }

    private ApiResponse<ArrayList<FindNearByBean<String>>> nearBy(ListResponse vehicles, ApiResponse<ArrayList<PoiBean>> pois) {
        ApiResponse<ArrayList<FindNearByBean<String>>> reply = new ApiResponse<>();
        // When the vehicle call succeeded, the reply carries the POI result; otherwise it carries
        // the vehicle result, so a failure of either request is reported.
        reply.result = vehicles.isSuccess() ? pois.getResult() : vehicles.result;
        reply.data = new ArrayList<>();
        for (JsonObject vehicle : vehicles.data) {
            // Each vehicle's JSON must have LAT, LON and VEHICLE_NUMBER; the number becomes the
            // item's name.
            reply.data.add(new FindNearByBean<>(new LatLng(vehicle.get("LAT").getAsDouble(), vehicle.get("LON").getAsDouble()),
                    FindNearByBean.TYPE_VEHICLE, vehicle.get("VEHICLE_NUMBER").getAsString()));
        }
        for (PoiBean poi : pois.getData()) {
            reply.data.add(new FindNearByBean<>(poi.getPosition(), FindNearByBean.TYPE_POI, poi.getPoiName()));
        }
        if (!reply.data.isEmpty()) {
            // The origin is taken before sorting and is at distance 0 from itself, so it stays
            // first. Collections.sort is stable, so items at equal distance keep vehicle-then-POI
            // order.
            origin = reply.data.get(0).getPosition();
            Collections.sort(reply.data, (a, b) -> Double.compare(distance(a), distance(b)));
        }
        return reply;
    }

    private double distance(FindNearByBean<String> item) {
        return SphericalUtil.computeDistanceBetween(origin, item.getPosition());
    }

    @Override
    protected String line(FindNearByBean<String> row) {
        // Metres divided by 1000 give kilometres, e.g. 2500 m is passed as 2.5 to the string
        // resource's format.
        return getString(R.string.report_line_near_by, row.getData(), distance(row) / 1000);
    }
}
