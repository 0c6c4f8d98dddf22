/*
 * Chains two requests. It runs the live-tracking call to get the user's vehicles, takes the first
 * vehicle's VEHICLE_ID, then asks getFuelGraph for that vehicle over today's range. ListReport
 * subscribes to the chain and shows one line per fuel sample.
 */
package com.taltator.flitrack.vts.reports.fuel;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.models.FuelGraphData;
import com.taltator.flitrack.vts.reports.ListReport;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.response.ApiService;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.Call;

/**
 * Today's fuel samples of the user's first vehicle.
 */
public class FuelGraphReport extends ListReport<FuelGraphData> {
    @Override
    protected int getTitleRes() {
        return R.string.FUEL_GRAPH;
    }

    @Override
    protected Observable<ApiResponse<ArrayList<FuelGraphData>>> load(String fromDate, String toDate) {
        // The Call is only built here. It is executed when the chain is subscribed, and because
        // execute blocks, it is wrapped in fromCallable.
        Call<ListResponse> vehicles = liveTrackingCall();
        // read here: the chain runs off the main thread, maybe after the screen has gone
        ApiService apiService = getApiService();
        AppSession session = getSession();
        // Which vehicle is "first" depends on the order the server sends. Any exception in this
        // step, such as one from an empty list, reaches the observer as an error rather than a
        // crash.
        return Observable.fromCallable(() -> vehicles.execute().body().data.get(0).get("VEHICLE_ID").getAsString())
                .flatMap(vehicleId -> apiService.getFuelGraph("getFuelGraph", session.getUserId(), vehicleId,
                        fromDate, toDate, session.getProjectId()));
    }

    @Override
    protected String line(FuelGraphData row) {
        // The five arguments follow report_line_fuel in order: time, fuel, port unit, fuel
        // percentage, then speed.
        return getString(R.string.report_line_fuel, row.getTime(), row.getFuel(), row.getPortUnit(),
                row.getFuelPercentage(), row.getSpeed());
    }
}
