/*
 * Declares every call to the tracking server as a Retrofit method. Each one posts a form-encoded
 * body to the same relative path "api", and the action field, which callers fill with the method's
 * name, selects the operation. The return type sets how a call runs: an Observable or Single runs
 * when subscribed, and a Call is executed by the caller. Retrofit leaves null fields out of the
 * form, while int and boolean fields are always sent.
 */
package com.taltator.flitrack.vts.response;

import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;
import com.taltator.flitrack.vts.models.DistanceSummaryItem;
import com.taltator.flitrack.vts.models.DriverBean;
import com.taltator.flitrack.vts.models.FuelGraphData;
import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.flitrack.vts.models.HistoryBean;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.models.MachineItems;
import com.taltator.flitrack.vts.models.NotificationItem;
import com.taltator.flitrack.vts.models.PetrolManReportItem;
import com.taltator.flitrack.vts.models.PoiBean;
import com.taltator.flitrack.vts.models.RailwayEmployeeDetailItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.models.StopReportDetailItem;
import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.models.TravelSummaryItem;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The tracking server's API: one form POST for all, whose first field names the action.
 */
public interface ApiService {
    /**
     * Sends only the action and a server name. The reply is read untyped into ListResponse.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ListResponse> request(@Field("action") String action, @Field("server_name") String serverName);

    /**
     * forceLogin and checkSession go as the text "true" or "false", and loginType as decimal text.
     * Null strings, such as an absent imei, are omitted.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<LoginDetail>>> login(@Field("action") String action, @Field("user_name") String userName,
            @Field("password") String password, @Field("device_token") String deviceToken, @Field("user_id") String userId,
            @Field("app_version") String appVersion, @Field("package_name") String packageName,
            @Field("device_type") String deviceType, @Field("force_login") boolean forceLogin,
            @Field("check_session") boolean checkSession, @Field("language") String language,
            @Field("timezone") String timezone, @Field("imei") String imei, @Field("login_type") int loginType,
            @Field("os_version") String osVersion, @Field("app_id") String appId);

    /**
     * Returns a Call, so the caller chooses the thread and runs it with execute or enqueue. offset
     * is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("api")
    Call<ListResponse> logout(@Field("action") String action, @Field("user_id") String userId, @Field("app_type") String appType,
            @Field("device_token") String deviceToken, @Field("event") String event, @Field("object_id") String objectId,
            @Field("page") String page, @Field("offset") int offset, @Field("session_id") String sessionId);

    /**
     * Returns a Call so that FuelGraphReport can run it blocking inside fromCallable. ListReport
     * passes null for all eight filter fields.
     */
    @FormUrlEncoded
    @POST("api")
    Call<ListResponse> getLiveTrackingData(@Field("action") String action, @Field("api_key") String apiKey,
            @Field("user_id") String userId, @Field("status") String status, @Field("vehicle_id") String vehicleId,
            @Field("group_id") String groupId, @Field("project_id") String projectId, @Field("latitude") String latitude,
            @Field("longitude") String longitude, @Field("radius") String radius, @Field("language") String language);

    /**
     * A Single delivers exactly one reply or one error. Only the api key, vehicle and app type are
     * sent, with no user id.
     */
    @FormUrlEncoded
    @POST("api")
    Single<ListResponse> getToolTipData(@Field("action") String action, @Field("api_key") String apiKey,
            @Field("vehicle_id") String vehicleId, @Field("app_type") String appType);

    /**
     * Keyed by the api key and vehicle alone.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<HistoryBean>>> getCommandHistory(@Field("action") String action,
            @Field("api_key") String apiKey, @Field("vehicle_id") String vehicleId);

    /**
     * Carries paging fields: page is sent only when non-null, and offset always is. object_id,
     * report_type and screen_id narrow the request.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<TemperatureSummaryItem>>> getTemperatureSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("app_id") String appId, @Field("object_id") String objectId, @Field("report_type") String reportType,
            @Field("screen_id") String screenId, @Field("page") String page, @Field("offset") int offset,
            @Field("project_id") String projectId);

    /**
     * portId picks one port of the object and, being an int, is always in the form.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<TemperatureDetailItem>>> getTemperatureDetail(@Field("action") String action,
            @Field("user_id") String userId, @Field("object_id") String objectId, @Field("port_id") int portId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("report_type") String reportType,
            @Field("screen_id") String screenId, @Field("page") String page, @Field("offset") int offset,
            @Field("project_id") String projectId);

    /**
     * Takes the same fields as getTemperatureDetail; only the action and the reply model tell the
     * two apart.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<TemperatureDetailSummaryItem>>> getTemperatureDetailSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("object_id") String objectId, @Field("port_id") int portId,
            @Field("from_date") String fromDate, @Field("to_date") String toDate, @Field("report_type") String reportType,
            @Field("screen_id") String screenId, @Field("page") String page, @Field("offset") int offset,
            @Field("project_id") String projectId);

    /**
     * Called once by AlertReport in onCreate, with no date range.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<NotificationItem>>> getNotifications(@Field("action") String action,
            @Field("user_id") String userId, @Field("project_id") String projectId);

    /**
     * The reply is untyped. AlertReport checks only isSuccess and shows an error otherwise.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ListResponse> deleteNotification(@Field("action") String action, @Field("user_id") String userId,
            @Field("notification_id") String notificationId);

    /**
     * Its rows are DistanceSummaryItem, whose distance arrives as text.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<DistanceSummaryItem>>> getDistanceSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Same range and session fields as the other summaries; the action and the reply model differ.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<MachineItems>>> getMachineSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Takes no date range and lists all of the user's devices in the project.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<GpsDeviceItem>>> getGpsDevices(@Field("action") String action,
            @Field("user_id") String userId, @Field("project_id") String projectId);

    /**
     * vehicleId comes from GpsDeviceItem. The reply is read untyped into ListResponse.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ListResponse> updateVehicleName(@Field("action") String action, @Field("user_id") String userId,
            @Field("vehicle_id") String vehicleId, @Field("vehicle_name") String vehicleName);

    /**
     * Same range and session fields as the other summaries.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<PetrolManReportItem>>> getPetrolManReport(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Called by MasterRailwayEmployeeSummary with the range the user picks.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<RailwayEmployeeSummaryItem>>> getRailwayEmployeeSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * RailwayEmployeeDetailActivity sends the vehicle id as text and the summary row's detail
     * start and end times as the range.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<RailwayEmployeeDetailItem>>> getRailwayEmployeeDetail(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") String vehicleId, @Field("from_date") String fromDate,
            @Field("to_date") String toDate, @Field("project_id") String projectId);

    /**
     * The shared parent call of the travel reports; ListReport passes today's bounds.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<TravelSummaryItem>>> getTravelSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Same fields and reply model as getTravelSummary; only the action differs, and the rows also
     * carry a date.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<TravelSummaryItem>>> getDailyTravelDetail(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Today's stops, as ListReport passes them; read into StopReportDetailItem.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<StopReportDetailItem>>> getStoppageSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Today's digital port counts per vehicle.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<DigitalPortSummaryItem>>> getDigitalPortSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Needs a vehicle id, which FuelGraphReport takes from the first live-tracking row.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<FuelGraphData>>> getFuelGraph(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") String vehicleId, @Field("from_date") String fromDate,
            @Field("to_date") String toDate, @Field("project_id") String projectId);

    /**
     * Today's drivers, read into DriverBean.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<DriverBean>>> getRfIdReport(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId);

    /**
     * Takes no date range; it lists the user's points of interest in the project.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<ArrayList<PoiBean>>> getPoiList(@Field("action") String action,
            @Field("user_id") String userId, @Field("project_id") String projectId);
}
