/*
 * Runs the main screen after login: it builds the navigation drawer from the user's screen rights,
 * swaps fragments into the content frame, and hosts a map overlay that follows one selected
 * vehicle. The session is checked again by repeating the login on every resume and every 30
 * minutes, and a failed check signs the user out. For the followed vehicle, a 30-second poll
 * fetches position and speed and queues each moved record in vehicleHistory and vehicleSpeedJson.
 * A millisecond timer then walks the marker along interpolated points between consecutive records
 * and draws the trail. showVehicle starts following once the map is ready, and resetLiveState or
 * the close button ends it. Changes to the stored parked vehicles start or stop a parking service.
 */
package com.taltator.flitrack.vts.main;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.taltator.flitrack.vts.adapters.DrawerAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.extra.ForegroundBackgroundListener;
import com.taltator.flitrack.vts.extra.LocaleUpdater;
import com.taltator.flitrack.vts.extra.VehicleIconResolver;
import com.taltator.flitrack.vts.fragments.AditiDashboard;
import com.taltator.flitrack.vts.fragments.AmbicaDashboard;
import com.taltator.flitrack.vts.fragments.AnsDashboard;
import com.taltator.flitrack.vts.fragments.DefaultDashboard;
import com.taltator.flitrack.vts.fragments.EasySecureDashboard;
import com.taltator.flitrack.vts.fragments.EyeslineDashboard;
import com.taltator.flitrack.vts.fragments.FindNearBy;
import com.taltator.flitrack.vts.fragments.FleetSecureDashboard;
import com.taltator.flitrack.vts.fragments.GpsDeviceOverview;
import com.taltator.flitrack.vts.fragments.IndianDashboard;
import com.taltator.flitrack.vts.fragments.LiveTracking;
import com.taltator.flitrack.vts.fragments.MarutiDashboard;
import com.taltator.flitrack.vts.fragments.ReportsHome;
import com.taltator.flitrack.vts.fragments.RoutInfoDashboard;
import com.taltator.flitrack.vts.fragments.SamtrackerDashboard;
import com.taltator.flitrack.vts.fragments.SigvtsDashboard;
import com.taltator.flitrack.vts.fragments.TrackNSyncDashboard;
import com.taltator.flitrack.vts.fragments.VehicleStatusFragment;
import com.taltator.flitrack.vts.fragments.WeaponTracking;
import com.taltator.flitrack.vts.main.parkingmode.ParkingService;
import com.taltator.flitrack.vts.masterreport.petrolman.MasterPetrolManSummary;
import com.taltator.flitrack.vts.masterreport.railwayemployee.MasterRailwayEmployeeSummary;
import com.taltator.flitrack.vts.masterreport.temprature.MasterTemperatureSummary;
import com.taltator.flitrack.vts.models.DrawerItem;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.reports.DailyTravelDetailReport;
import com.taltator.flitrack.vts.reports.DigitalPort.DigitalPortSummary;
import com.taltator.flitrack.vts.reports.RfIdReport;
import com.taltator.flitrack.vts.reports.StoppageSummaryReport;
import com.taltator.flitrack.vts.reports.TravelSummaryReport;
import com.taltator.flitrack.vts.reports.fuel.FuelGraphReport;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.roomdatabase.entity.VehicleEntity;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.zivotrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map, drawer-item, drag and touch callbacks itself. onCreate sets the drag
 * listener on containerMain and the touch listener on the move handle, and the map callbacks
 * arrive only after initMap has requested the map.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, GoogleMap.OnMapClickListener, OnMapReadyCallback, DrawerAdapter.OnItemClickListener, View.OnDragListener, View.OnTouchListener {

    @BindView(R.id.containerMain)
    ViewGroup containerMain;

    /**
     * Each bound label is both the text of a drawer entry and the key compared in
     * onPositionSelected and getDrawerIcon. Labels are matched by text equality, so two resources
     * with the same text would select the same branch.
     */
    @BindString(R.string.DAILY_TRAVEL_DETAIL)
    String DAILY_TRAVEL_DETAIL;
    @BindString(R.string.DIGITAL_PORT_SUMMARY)
    String DIGITAL_PORT_SUMMARY;
    @BindString(R.string.STOPPAGE_SUMMARY)
    String STOPPAGE_SUMMARY;
    @BindString(R.string.DASHBOARD)
       String DASHBOARD;
    @BindString(R.string.LIVE_TRACKING)
       String LIVE_TRACKING;
    @BindString(R.string.TRAVEL_SUMMARY)
       String TRAVEL_SUMMARY;
    @BindString(R.string.VEHICLE_STATUS)
       String VEHICLE_STATUS;
    @BindString(R.string.RF_ID_REPORT)
       String RF_ID_REPORT;
    @BindString(R.string.ALERT)
       String ALERT;
    @BindString(R.string.LOG_OUT)
       String LOG_OUT;
    @BindString(R.string.DISTANCE_SUMMARY)
       String DISTANCE_SUMMARY;
    @BindString(R.string.SUPPORT)
       String SUPPORT;
    @BindString(R.string.GPS_DEVICE)
       String GPS_DEVICE;
    @BindString(R.string.SETTINGS)
       String SETTINGS;
    @BindString(R.string.SYSTEM_LOG)
       String SYSTEM_LOG;
    @BindString(R.string.DEVICE_SETTINGS)
       String DEVICE_SETTINGS;
    @BindString(R.string.PRIVACY_POLICY)
       String PRIVACY_POLICY;
    @BindString(R.string.TAG_LINE)
       String TAG_LINE;
    @BindString(R.string.TEMPERATURE_REPORT)
       String TEMPERATURE_REPORT;
    @BindString(R.string.WEAPON_TRACKING)
       String WEAPON_TRACKING;
    @BindString(R.string.FUEL_GRAPH)
       String FUEL_GRAPH;
    @BindString(R.string.NEAR_BY_VEHICLE)
       String NEAR_BY_VEHICLE;
    @BindString(R.string.MACHINE_SUMMARY)
       String MACHINE_SUMMARY;
    @BindString(R.string.PETROL_MAN_REPORT)
       String PETROL_MAN_REPORT;
    @BindString(R.string.RAILWAY_EMPLOYEE_REPORT)
       String RAILWAY_EMPLOYEE_REPORT;

    @BindString(R.string.REPORT_HOME)
       String REPORT_HOME;
    /**
     * Static reference set in onCreate and returned by getInstance; it holds the most recently
     * created instance.
     */
    public static MainActivity instance;
    public DrawerLayout drawerLayout;
    @BindView(R.id.layout_drawer)
    RelativeLayout layoutDrawer;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.frame_left)
    FrameLayout frameLeft;
    @BindView(R.id.tv_vehicle_no)
    TextView tvVehicleNo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_move_frame)
    ImageView ivMoveFrame;
    @BindView(R.id.tv_speed)
    TextView tvVehicleSpeed;
    @BindView(R.id.tv_collect_data)
    TextView tvCollectData;
    /**
     * Tag passed to the last showFragment call, set even when that call only launches an activity.
     */
    public String currentFragmentTag;
    private FragmentManager fragmentManager;
    private AlertDialog logoutDialog;
    private View frameLeftView;
    private Toolbar toolbar;
    private Fragment currentFragment;
    private Context appContext;
    private Intent dialIntent;
    /**
     * Language used for re-login failure messages; replaced by the server's language when the
     * response carries one.
     */
    private String language = "en";
    private DrawerAdapter drawerAdapter;
    private FrameLayout frameContainer;
    private RecyclerView drawerRecycler;
    private TextView welcomeText;
    private android.support.v7.app.ActionBar actionBar;
    /**
     * True while the toolbar shows the back arrow; onNavigationClick then acts as back instead of
     * opening the drawer.
     */
    private boolean backArrowShown;
    /**
     * Handle of the running segment animation interval, replaced by each startSegmentTimer
     * subscription.
     */
    private Disposable segmentTimerDisposable;
    /**
     * Index in routePoints of the next point the marker moves to; reset to 0 for each new segment.
     */
    private int routeIndex = 0;
    /**
     * Milliseconds between animation ticks: 30000 divided by the segment's point count, so one
     * segment plays over about one poll period.
     */
    private int stepDelayMs = 0;
    /**
     * True when no segment animation is running, so the next poll may start one. It is set false
     * when a timer starts, and true again when the history is used up or live state resets.
     */
    private boolean readyForNextSegment = true;
    /**
     * Index in vehicleHistory of the record the current segment ends at; previousVehicleIndex is
     * the record it starts from.
     */
    private int currentVehicleIndex = 0;
    private int previousVehicleIndex = 0;
    /**
     * Counts animation ticks; every tenth tick moves the camera to the marker, and the count then
     * restarts at 0.
     */
    private int markerTickCount = 0;
    /**
     * Id of the vehicle last passed to showVehicle. A different id there discards the old
     * animation, poll and history.
     */
    private String previousVehicleId = "";
    private LinearLayout listContainer;
    /**
     * Offset from the finger's raw position to the overlay's position, recorded on touch down so
     * the frame keeps the same grip while it is dragged.
     */
    private float touchOffsetX = 0, touchOffsetY = 0;
    /**
     * Poll responses for the selected vehicle since showVehicle; the collecting-data label hides
     * from the second one on.
     */
    private int vehicleUpdateCount = 0;
    private FrameTouchListener frameTouchListener;
    /**
     * Display size in pixels, read in onCreate, used to clamp the dragged overlay and to center
     * drops that land out of range.
     */
    private int screenHeight = 0, screenWidth = 0;
    private String supportPhone;
    /**
     * Copied from the session in onCreate. In live mode, poll results for the selected vehicle are
     * queued and animated instead of only replacing selectedVehicle.
     */
    private boolean liveMode;
    private boolean openedFromNotification;
    private CountDownTimer refreshTimer;
    private String appPackageName;
    private String currentScreenName;
    private String speedUnit = "";
    /**
     * Latest record of the followed vehicle. loadVehicleBitmap reads its type, so icon updates
     * require it to be set.
     */
    private LiveTrackingModel selectedVehicle;
    private GoogleMap googleMap;
    /**
     * Id sent with each live-tracking request; "0" when no vehicle is followed.
     */
    private String selectedVehicleId = "0";
    private Marker liveMarker;
    private Disposable liveCallDisposable;
    /**
     * lastPosition is the newest polled position and previousPosition the one before it; the two
     * are compared to detect a vehicle that has not moved.
     */
    private LatLng lastPosition;
    private LatLng previousPosition;
    /**
     * Points drawn since the last flushRouteLines call; that call merges them into one polyline.
     */
    private ArrayList<LatLng> pathPoints;
    /**
     * Interpolated points of the segment being animated, as returned by DateUtils.interpolate.
     */
    private ArrayList<LatLng> routePoints;
    /**
     * Records of the followed vehicle in arrival order. vehicleSpeedJson holds the matching speed
     * objects, appended under the same moved-or-first rule so that the indexes line up.
     */
    private ArrayList<LiveTrackingModel> vehicleHistory;
    private ArrayList<JSONObject> vehicleSpeedJson;
    /**
     * Endpoints of the short line drawn on each tick. The old end becomes the new start, so
     * consecutive ticks draw a connected trail.
     */
    private LatLng segmentStart = null;
    private LatLng segmentEnd = null;
    private VehicleIconResolver iconResolver;
    /**
     * routeLines holds the short per-tick lines still on the map; completedRouteLines holds the
     * merged lines built from them.
     */
    private ArrayList<Polyline> routeLines;
    private ArrayList<Polyline> completedRouteLines;
    /**
     * Last point a trail line was drawn to by addTrailSegment; while it is null, the next call
     * draws no line.
     */
    private LatLng lastTrailPoint;
    /**
     * Full-history line drawn by showVehicle. The first animation tick removes it and redraws the
     * path through flushRouteLines.
     */
    private Polyline activeRouteLine;
    /**
     * Marker rotation in degrees, taken from the vehicle angle or from the direction of the last
     * tick's segment.
     */
    private double heading = 0;
    /**
     * True for two seconds after the first back press at the root; a second press in that window
     * leaves the activity.
     */
    private boolean exitPending;

    /**
     * Repeats reLogin every 1,800,000 ms (30 minutes) while online. The total duration is the
     * current epoch time in milliseconds, so the countdown does not end during the activity's
     * life. onDestroy and both sign-out paths stop it through refreshTimer.
     */
    private void startRefreshTimer() {
        refreshTimer = new CountDownTimer(System.currentTimeMillis(), 1800000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isNetworkAvailable()) {
                    reLogin();
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Repeats the login with the stored credentials to check the session. Only a non-success
     * result acts: the server message is shown, the refresh timer stops, and the user is signed
     * out. When online this goes through the logout call; when offline the session is cleared
     * locally. A success result leaves the screen as it is.
     */
    private void reLogin() {
        try {
            getApiService().login("doLogin", getSession().getUserName(), getSession().getPassword(), getSession().getDeviceToken(),
                    getSession().getUserId(), "2.6.12", "com.taltator.zivotrack.vts", "android", false, true,
                    null, null, null, 0, null, "16").observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).subscribe(new Observer<ApiResponse<ArrayList<LoginDetail>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ApiResponse<ArrayList<LoginDetail>> apiResponse) {
                    if (apiResponse != null) {
                        if (!apiResponse.getResult().equalsIgnoreCase("SUCCESS")) {
                            String responseMessage = apiResponse.message;
                            if (apiResponse.language != null) {
                                language = apiResponse.language;
                            }
                            // A non-English language shows the localized message when one is sent,
                            // and shows nothing if DateUtils does not support the language.
                            // English always shows the plain message.
                            if (!language.equals("en")) {
                                if (DateUtils.isSupportedLanguage(language)) {
                                    if (apiResponse.localMessage != null) {
                                        responseMessage = apiResponse.localMessage;
                                    }
                                    showToast(responseMessage);
                                }
                            } else {
                                showToast(responseMessage);
                            }
                            // The timer is cancelled before signing out, so no later tick repeats
                            // the login for a session that is being ended.
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                            }
                            // The server logout needs the network, so offline the session is
                            // cleared and the login screen opened directly.
                            if (isNetworkAvailable()) {
                                logout();
                            } else {
                                getSession().clearSession();
                                launchActivity(LoginActivity.class);
                            }
                        }
                    } else {
                        // A null body is reported as an error, and the session is left unchanged.
                        showErrorMessage();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showErrorMessage();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard only when a view has focus, because the window token comes from that
     * view.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Chooses the drawer labels by the app package stored in the session. Some packages use fixed
     * string arrays, one uses a separate array for group id 100, and the others build the list
     * from the user's screen ids. The chosen labels go to populateDrawer, which pairs each with an
     * icon.
     */
    private void setupDrawerItems() {
        String[] values;
        switch (appPackageName) {
            case "com.taltator.weapon.vts":
                values = getResources().getStringArray(R.array.drawer_weapon);
                break;
            case "com.taltator.gpsdeskretail.vts":
                values = getResources().getStringArray(R.array.drawer_gps_desk_retail);
                break;
            case "com.taltator.tracknovate.vts":
                values = getSession().getGroupId() == 100
                        ? getResources().getStringArray(R.array.drawer_vender_special_group)
                        : buildDrawerItems();
                break;
            case "com.taltator.routeinfotechtrackingsolution.vts":
                values = buildReportDrawerItems();
                break;
            case "com.taltator.tracknsync.vts":
                values = buildDrawerItemsWithVersion();
                break;
            case "com.taltator.findme.vts":
                values = getResources().getStringArray(R.array.drawer_findme);
                break;
            default:
                values = buildDrawerItems();
                populateDrawer(values);
                break;
        }
        populateDrawer(values);
    }

    /**
     * Maps each screen id to its bound label, in drawer order. The first id the user has is the
     * fallback default screen.
     */
    private void loadScreenInfo() {
        AppConstants.screenNames.clear();
        AppConstants.screenNames.put("1210", DASHBOARD);
        AppConstants.screenNames.put("1475", LIVE_TRACKING);
        AppConstants.screenNames.put("1211", VEHICLE_STATUS);
        AppConstants.screenNames.put("1228", TRAVEL_SUMMARY);
        AppConstants.screenNames.put("1217", DAILY_TRAVEL_DETAIL);
        AppConstants.screenNames.put("1243", STOPPAGE_SUMMARY);
        AppConstants.screenNames.put("1212", ALERT);
        AppConstants.screenNames.put("1780", GPS_DEVICE);
        AppConstants.screenNames.put("1292", NEAR_BY_VEHICLE);
        AppConstants.screenNames.put("1611", TEMPERATURE_REPORT);
        AppConstants.screenNames.put("1613", FUEL_GRAPH);
        AppConstants.screenNames.put("1614", RF_ID_REPORT);
        AppConstants.screenNames.put("1615", WEAPON_TRACKING);
        AppConstants.screenNames.put("1616", MACHINE_SUMMARY);
        AppConstants.screenNames.put("1617", DIGITAL_PORT_SUMMARY);
        AppConstants.screenNames.put("1618", PETROL_MAN_REPORT);
        AppConstants.screenNames.put("1619", RAILWAY_EMPLOYEE_REPORT);
    }

    /**
     * Shows the session's display name after the logout label.
     */
    private void loadUserInfo() {
        TextView txtLogout = findViewById(R.id.txtLogout);
        txtLogout.setText(getString(R.string.log_out) + " " + getSession().getDisplayName());
    }

    /**
     * Ends the session on the server. Only a SUCCESS result clears local state: the dialog closes,
     * the session and all notifications are cleared, the refresh timer stops, and the app locale
     * returns to the device language. This activity then finishes before the login screen starts.
     * Any other result, or a failed call, only shows a toast and the user stays signed in.
     */
    private void logout() {
        try {
            // Both callbacks turn the progress indicator off first, so it never stays visible
            // after the call ends.
            showProgress(true);
            getApiService().logout("doLogout", getSession().getUserId(), "VTS",
                    getSession().getDeviceToken(), "Logout", "0", "Overview", 0,
                    getSession().getSessionId()).enqueue(new Callback<ListResponse>() {
                @Override
                public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                    showProgress(false);
                    Log.e("Logout", "" + response.body());
                    try {
                        ListResponse logoutResponse = response.body();
                        if (logoutResponse != null) {
                            if (logoutResponse.result.equals("SUCCESS")) {
                                if (logoutDialog != null) {
                                    logoutDialog.dismiss();
                                }
                                getSession().clearSession();
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancelAll();
                                try {
                                    if (refreshTimer != null) {
                                        refreshTimer.cancel();
                                    }
                                    // The locale reset has its own try block, so a failure there
                                    // does not stop the finish and login launch below.
                                    String systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
                                    LocaleUpdater localeUpdater = new LocaleUpdater();
                                    localeUpdater.setLocale(appContext, systemLanguage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                finish();
                                Intent loginIntent = new Intent(appContext, LoginActivity.class);
                                startActivity(loginIntent);

                            } else {
                                showToast(getString(R.string.try_again));
                            }
                        } else {
                            showToast(getString(R.string.oops_something_wrong_server));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ListResponse> call, Throwable t) {
                    showProgress(false);
                    showToast(getString(R.string.oops_something_wrong_server));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the activity is opened from a notification. The drawer and first screen are built
     * only after the server returns screen rights, not from the stored session; the alert report
     * then opens over the first screen.
     */
    private void loginAndSetup() {
        getApiService().login("doLogin", getSession().getUserName(), getSession().getPassword(), getSession().getDeviceToken(),
                getSession().getUserId(), "2.6.12", "com.taltator.zivotrack.vts", "android", false, false,
                null, null, null, 0, null, "16")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ApiResponse<ArrayList<LoginDetail>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ApiResponse<ArrayList<LoginDetail>> listApiResponse) {
                // A success with an empty data list gives no usable login detail. The server
                // message is shown and the user is logged out when online, and no screen is built.
                if (listApiResponse.getResult().equalsIgnoreCase("SUCCESS")) {
                    if (listApiResponse.getData().size() == 0) {
                        String strMsg = listApiResponse.message;
                        showToast(strMsg);
                        if (isNetworkAvailable()) {
                            logout();
                        }
                        return;
                    }
                    // Only the first login detail is used. Its screen rights replace both the
                    // session copy and AppConstants.screenIds before loadScreenInfo,
                    // setupDrawerItems and openDefaultScreen read them.
                    LoginDetail loginDetail = listApiResponse.getData().get(0);
                    loadUserInfo();
                    getSession().setScreenInfo(loginDetail.getScreenInfo());
                    AppConstants.screenIds = loginDetail.getScreenInfo();
                    loadScreenInfo();
                    setupDrawerItems();
                    openDefaultScreen();
                    if (getSession().getScreenIds().contains("1212")) {
                        launchActivity(AlertReport.class);
                    }
                } else {
                    showToast(getString(R.string.oops_something_wrong_server));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed call leaves the drawer and the first screen unbuilt.
                showErrorMessage();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stops the segment animation. The disposable is kept, and disposing it again later has no
     * further effect.
     */
    private void cancelSegmentTimer() {
        if (segmentTimerDisposable != null)
            segmentTimerDisposable.dispose();
    }

    /**
     * Stops the 30-second live poll if it is running.
     */
    private void cancelLiveRequest() {
        if (liveCallDisposable != null) {
            if (!liveCallDisposable.isDisposed()) {
                liveCallDisposable.dispose();
            }
        }
    }

    /**
     * Calls fetchLiveTracking at once and then every 30 seconds on the main thread, skipping ticks
     * while offline or before the map exists. The subscription is stored in liveCallDisposable;
     * setLiveLayoutVisible, the only caller, cancels the previous poll before starting a new one.
     */
    private void startLiveRequestTimer() {
        try {
            Observable.interval(0L, 30L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            liveCallDisposable = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            Log.e("TIME", "CALL_TIME");
                            if (isNetworkAvailable() && googleMap != null) {
                                fetchLiveTracking();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TIME", "Call : " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            Log.e("TIME", "Call : onComplete");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current record for selectedVehicleId and applies each returned record to the
     * map. For the selected vehicle in live mode, a record whose position differs from the
     * previous poll is appended to vehicleHistory. Once more than two records exist and no segment
     * is playing, the animation runs from previousVehicleIndex to currentVehicleIndex. Any other
     * record is appended and shown at once: the marker moves and the trail is extended.
     */
    private void fetchLiveTracking() {
        try {
            if (isNetworkAvailable()) {
                getApiService().getLiveTrackingData("getLiveTrackingData", getSession().getApiKey(),
                        null, null, selectedVehicleId, null,
                        null, null, null, null, null).enqueue(new Callback<ListResponse>() {
                    @Override
                    public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {

                        try {
                            ListResponse listResponse = response.body();
                            if (listResponse != null) {
                                if (listResponse.result.equals("SUCCESS")) {
                                    if (listResponse.data.size() > 0) {
                                        int listSize = listResponse.data.size();
                                        for (int position = 0; position < listSize; position++) {
                                            JsonObject json = listResponse.data.get(position);
                                            // Fields are read by fixed keys. A missing key throws
                                            // inside the try, which shows the error toast and
                                            // drops the rest of the response.
                                            String vehicleId = json.get("VEHICLE_ID").getAsString();
                                            String status = json.get("VEHICLESTATUS").getAsString();
                                            String vehicleType = json.get("VEHICLETYPE").getAsString();
                                            String name = json.get("VEHICLE_NUMBER").getAsString().trim();
                                            float angle = json.get("ANGLE").getAsFloat();
                                            double latitude = json.get("LAT").getAsDouble();
                                            double longitude = json.get("LON").getAsDouble();
                                            LiveTrackingModel liveTrackingModel = new LiveTrackingModel(Integer.parseInt(vehicleId),
                                                    name, status, vehicleType,
                                                    new LatLng(latitude, longitude),
                                                    angle);
                                            if (selectedVehicleId.equalsIgnoreCase("" + liveTrackingModel.getVehicleId())) {
                                                // Counts updates for the selected vehicle. The
                                                // collecting-data label shown by showVehicle stays
                                                // through the first poll and hides from the second
                                                // one on.
                                                vehicleUpdateCount++;
                                                if (vehicleUpdateCount > 1) {
                                                    tvCollectData.setVisibility(View.GONE);
                                                }
                                                // Speed comes from a separate tooltip request. Its
                                                // reply is handled later and is appended to
                                                // vehicleSpeedJson under the same moved-or-first
                                                // rule as the history below.
                                                getToolTip("" + liveTrackingModel.getVehicleId());
                                                selectedVehicle = liveTrackingModel;
                                                if (liveMode) {
                                                    // previousPosition takes the previous poll's
                                                    // position before lastPosition is replaced, so the
                                                    // pair compares this poll with the one before.
                                                    previousPosition = lastPosition;
                                                    lastPosition = liveTrackingModel.getPosition();
                                                    if (previousPosition != null) {
                                                        // An unmoved vehicle adds no record, so the history
                                                        // grows only with movement. While fewer than three
                                                        // records exist, no animation runs, and the icon is
                                                        // refreshed to the current status instead.
                                                        if (previousPosition.equals(lastPosition)) {
                                                            // No movement
                                                            if (vehicleHistory.size() < 3) {
                                                                updateVehicleIcon(selectedVehicle.getVehicleStatus());
                                                            }
                                                        } else {
                                                            vehicleHistory.add(liveTrackingModel);
                                                        }
                                                    } else {
                                                        vehicleHistory.add(liveTrackingModel);
                                                    }
                                                    // Animation needs more than two records. For
                                                    // example, when showVehicle passed one record,
                                                    // previousVehicleIndex is 0 and currentVehicleIndex
                                                    // is 1. After two moved polls the history holds
                                                    // three records, and the segment from record 0 to
                                                    // record 1 starts.
                                                    if (vehicleHistory.size() > 2) {
                                                        if (readyForNextSegment) {
                                                            // animate towards the next recorded position
                                                            if (vehicleHistory.size() > currentVehicleIndex + 1) {
                                                                routeIndex = 0;
                                                                // A zero index, as left by resetLiveState, is moved
                                                                // to 1, so the segment runs from record 0 to record
                                                                // 1 rather than from a record to itself.
                                                                if (currentVehicleIndex == 0) {
                                                                    currentVehicleIndex++;
                                                                }
                                                                routePoints = DateUtils.interpolate(vehicleHistory.get(previousVehicleIndex).getPosition(),
                                                                        vehicleHistory.get(currentVehicleIndex).getPosition());

                                                                // Spreading 30,000 ms over the points makes the
                                                                // segment last about one poll period; for example,
                                                                // 120 points give 250 ms per tick. Integer division
                                                                // rounds down.
                                                                stepDelayMs = 30000 / routePoints.size();
                                                                // A delay under 15,000 ms means at least three
                                                                // points. Both branches of the conditional yield a
                                                                // running status, so the icon shows running while
                                                                // the marker moves.
                                                                if (stepDelayMs < 15000) {
                                                                    String runningStatus = vehicleHistory.get(currentVehicleIndex).getVehicleStatus().equalsIgnoreCase("RUNNING") ? vehicleHistory.get(currentVehicleIndex).getVehicleStatus() : "RUNNING";
                                                                    updateVehicleIcon(runningStatus);
                                                                }
                                                                // A delay of 0 or 1 ms, which comes from more than
                                                                // 15,000 points, starts no timer and leaves
                                                                // readyForNextSegment true.
                                                                if (stepDelayMs > 1) {
                                                                    readyForNextSegment = false;
                                                                    startSegmentTimer(stepDelayMs);
                                                                }
                                                            } else {
                                                                // stop
                                                                updateVehicleIcon(selectedVehicle.getVehicleStatus());
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Records for any id other than selectedVehicleId
                                                // are not animated. They are appended, the marker
                                                // jumps to the new position and angle, a trail line
                                                // is drawn from lastTrailPoint, and the camera
                                                // follows.
                                                vehicleHistory.add(liveTrackingModel);
                                                if (liveMarker != null) {
                                                    liveMarker.setPosition(liveTrackingModel.getPosition());
                                                    liveMarker.setRotation(liveTrackingModel.getAngle());
                                                }
                                                updateVehicleIcon(liveTrackingModel.getVehicleStatus());
                                                addTrailSegment();
                                                // addTrailSegment moves lastTrailPoint only when it
                                                // drew a line. Setting it here also covers the first
                                                // record, so the next record has a start point.
                                                googleMap.animateCamera(CameraUpdateFactory.newLatLng(liveTrackingModel.getPosition()));
                                                lastTrailPoint = liveTrackingModel.getPosition();

                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parsing or map error drops the rest of the response and shows a
                            // generic toast; the next poll tries again.
                            showToast("error");
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResponse> call, Throwable t) {
                        showToast(appContext.getString(R.string.oops_something_wrong_server));
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Observes the stored parked vehicles with this activity's lifecycle, so syncVehicles receives
     * the current list after each database change while the activity is active.
     */
    private void observeStoredVehicles() {
        getDatabase().parkedVehicleDao().getAll().observe(this, vehicles -> {
            syncVehicles(vehicles);
        });

    }

    /**
     * From Android O on, the service is started with startForegroundService, and the platform then
     * requires the service to call startForeground within its time limit.
     */
    private void startParkingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, ParkingService.class));
        } else {
            startService(new Intent(this, ParkingService.class));
        }
    }

    private void stopParkingService() {
        stopService(new Intent(this, ParkingService.class));

    }

    /**
     * Applies the stored map type code: 0 normal, 1 hybrid, 2 satellite, 3 terrain. Any other code
     * leaves the current type.
     */
    private void updateMapType() {
        if (googleMap != null) {
            switch (getSession().getMapType()) {
                case 0:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                case 1:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                case 2:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 3:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
            }
        }
    }

    /**
     * Posted 2 seconds after the first back press at the root to close the exit window.
     */
    private void clearExitFlag() {
        exitPending = false;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * hideKeyboard runs in both cases, so a keyboard left open by the current screen does not stay
     * over the drawer or the previous screen.
     */
    private void onNavigationClick(View view) {
        if (backArrowShown) {
            onBackPressed(); // back behavior when the arrow is shown
        } else {
            drawerLayout.openDrawer(Gravity.START); // open the drawer otherwise
        }
        hideKeyboard();
    }

    /**
     * Mirrors the parked-vehicle table into the session and the parking service. A non-empty list
     * stores the object ids and a JSON array of object_id, lat, lon and imei_no strings, turns
     * parking mode on and starts the service. An empty or null list turns an active parking mode
     * off and stops the service, and does nothing if parking mode is already off.
     */
    private void syncVehicles(List<VehicleEntity> vehicles) {
        if (vehicles != null && vehicles.size() > 0) {
            ArrayList<String> vehicleIds = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            try {
                for (VehicleEntity vehicle : vehicles) {
                    vehicleIds.add(String.valueOf(vehicle.getObjectId()));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("object_id", String.valueOf(vehicle.getObjectId()));
                    jsonObject.put("lat", String.valueOf(vehicle.getLatitude()));
                    jsonObject.put("lon", String.valueOf(vehicle.getLongitude()));
                    jsonObject.put("imei_no", vehicle.getImeiNo());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getSession().setParkedVehicleIds(vehicleIds);
            getSession().setParkedVehicles(jsonArray.toString());
            getSession().setParkingMode(true);
            startParkingService();
        } else {
            if (getSession().isParkingMode()) {
                getSession().getParkedVehicleIds().clear();
                getSession().setParkedVehicles(null);
                stopParkingService();
                getSession().setParkingMode(false);
            }
        }
    }

    // Moves the marker one interpolated point per tick and draws the trail behind it.
    private void startSegmentTimer(int delay) {
        // The interval emits at once and then every delay ms, and each tick is handled on the main
        // thread because it changes map objects. The handle stored in onSubscribe lets
        // cancelSegmentTimer stop it.
        Observable.interval(0L, delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        segmentTimerDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("mainActivity", "timer start: " + aLong);
                        if (routePoints.size() > 0) {
                            // Ticks after the last point, or after resetLiveState removed the
                            // marker, do nothing; the interval keeps running until it is
                            // cancelled.
                            if (routeIndex >= routePoints.size() || liveMarker == null)
                                return;
                            tvCollectData.setVisibility(View.GONE);
                            Log.e("mainActivity", "marker :  " + aLong);

                            // On the first tick, segmentEnd still holds the position set by
                            // showVehicle, so the first line runs from there to the first
                            // interpolated point.
                            segmentStart = segmentEnd;
                            segmentEnd = routePoints.get(routeIndex);
                            if (segmentEnd != null && segmentStart != null) {
                                // The first tick after showVehicle replaces its full-history line
                                // with a merged line that flushRouteLines builds from pathPoints;
                                // that call also empties pathPoints for the ticks that follow.
                                if (activeRouteLine != null) {
                                    activeRouteLine.remove(); // remove the currently drawn full path
                                    activeRouteLine = null;
                                    flushRouteLines();
                                }

                                // Once more than 50 short lines exist, they are merged into one
                                // polyline so the map holds fewer objects. For example, the tick
                                // that would add the 52nd line first merges the 51 already drawn.
                                if (routeLines.size() > 50) {
                                    flushRouteLines();
                                }

                                Polyline routeLine = googleMap.addPolyline(new PolylineOptions().
                                        add(segmentStart, segmentEnd).width(3.0F).color(Color.BLUE));
                                routeLines.add(routeLine);
                                pathPoints.add(segmentStart);
                                pathPoints.add(segmentEnd);

                                // Heading is computed only between distinct points; a zero-length
                                // step keeps the previous rotation.
                                if (!segmentStart.equals(segmentEnd)) {
                                    heading = SphericalUtil.computeHeading(segmentStart, segmentEnd);
                                    // vehicle types with a fixed icon are not rotated
                                    if (selectedVehicle != null && DateUtils.hasFixedIcon(selectedVehicle.getVehicleType())) {
                                        heading = 0;
                                    }

                                    // The value in heading is used as the marker's angle, as in
                                    // showVehicle.
                                    liveMarker.setRotation((float) heading);
                                }
                            }

                            markerTickCount++;
                            if (markerTickCount == 10) {
                                markerTickCount = 0;
                                // Long segments move the camera without animation. With 401
                                // points, each tick lasts 30000 / 401 = 74 ms.
                                if (routePoints.size() > 400)
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(routePoints.get(routeIndex)));
                                else googleMap.animateCamera(CameraUpdateFactory.newLatLng(routePoints.get(routeIndex)));
                            }

                            // The marker is shown and moved after the line is drawn, and
                            // routeIndex then advances to the next point.
                            liveMarker.setVisible(true);
                            liveMarker.setPosition(routePoints.get(routeIndex));
                            routeIndex++;
                            Log.e("mainActivity", "listsize Timer" + routePoints.size() + " " + routeIndex);
                            // At the end of a segment, the icon and the speed label switch to the
                            // record just reached. vehicleSpeedJson.get(currentVehicleIndex)
                            // relies on that list being index-aligned with vehicleHistory; while
                            // the speed of that record has not arrived, the label stays.
                            if (routeIndex == routePoints.size()) {
                                if (vehicleHistory.get(currentVehicleIndex) != null) {
                                    updateVehicleIcon(vehicleHistory.get(currentVehicleIndex).getVehicleStatus());
                                }
                                if (vehicleSpeedJson.size() > currentVehicleIndex) {
                                    if (vehicleSpeedJson.get(currentVehicleIndex) != null) {
                                        try {
                                            tvVehicleSpeed.setText(vehicleSpeedJson.get(currentVehicleIndex).getString("SPEED").concat(" ").concat(speedUnit));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                routePoints.clear();
                                // If more history is waiting, the next segment starts from the
                                // record just reached. The timer is cancelled before
                                // startSegmentTimer because the new subscription overwrites
                                // segmentTimerDisposable; cancelling afterwards would stop the new
                                // timer.
                                if (vehicleHistory.size() > currentVehicleIndex + 1) {
                                    Log.d("start", "listsize Timer" + vehicleHistory.size());
                                    previousVehicleIndex = currentVehicleIndex;
                                    currentVehicleIndex++;
                                    String status = vehicleHistory.get(currentVehicleIndex).getVehicleStatus().equalsIgnoreCase("RUNNING") ? vehicleHistory.get(currentVehicleIndex).getVehicleStatus() : "RUNNING";
                                    updateVehicleIcon(status);
                                    routePoints = DateUtils.interpolate(vehicleHistory.get(previousVehicleIndex).getPosition(),
                                            vehicleHistory.get(currentVehicleIndex).getPosition());
                                    cancelSegmentTimer();
                                    routeIndex = 0;
                                    stepDelayMs = 30000 / routePoints.size();
                                    startSegmentTimer(stepDelayMs);
                                } else {
                                    // When the history is used up, the timer stops and
                                    // readyForNextSegment lets a later poll start a segment.
                                    // currentVehicleIndex moves one past the last record, and the
                                    // poll needs a record after that index. With records 0 to 4,
                                    // the index becomes 5, and a segment from record 4 to record 5
                                    // starts only once seven records exist.
                                    Log.d("start", "isStop" + readyForNextSegment);
                                    // stop
                                    readyForNextSegment = true;
                                    previousVehicleIndex = currentVehicleIndex;
                                    currentVehicleIndex++;
                                    updateVehicleIcon(vehicleHistory.get(vehicleHistory.size() - 1).getVehicleStatus());
                                    cancelSegmentTimer();

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("start", "listsize " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TIME", "Call : onComplete");
                    }
                });
    }

    /**
     * Logging out needs the server call, so offline only a toast is shown and the session stays.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        if (isNetworkAvailable()) {
            logout();
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Opens the dialer with the support number filled in. ACTION_DIAL leaves placing the call to
     * the user and needs no call permission.
     */
    private void callSupport(View view) {
        supportPhone = "1800-000-0000";
        dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + supportPhone));
        startActivity(dialIntent);
    }

    /**
     * Maps a drawer label to its icon by comparing it with each bound label in turn; the first
     * match wins, and an unknown label gets the dashboard icon. Any label containing 2.6.12, such
     * as the last line added by buildDrawerItemsWithVersion, gets a transparent icon.
     */
    private int getDrawerIcon(String itemName) {
        if (itemName.equals(DASHBOARD)) {
            return R.drawable.dashboard;
        } else if (itemName.equals(LIVE_TRACKING)) {
            return R.drawable.live_tracking;
        } else if (itemName.equals(VEHICLE_STATUS)) {
            return R.drawable.status;
        } else if (itemName.equals(TRAVEL_SUMMARY)) {
            return R.drawable.travel_summary;
        } else if (itemName.equals(DAILY_TRAVEL_DETAIL)) {
            return R.drawable.daily_travel_detail;
        } else if (itemName.equals(STOPPAGE_SUMMARY)) {
            return R.drawable.stopage_summary;
        } else if (itemName.equals(ALERT)) {
            return R.drawable.drawer_alert;
        } else if (itemName.equals(DISTANCE_SUMMARY)) {
            return R.drawable.distance_summary;
        } else if (itemName.equals(SUPPORT)) {
            return R.drawable.support;
        } else if (itemName.equals(GPS_DEVICE)) {
            return R.drawable.gps_device;
        } else if (itemName.equals(SYSTEM_LOG)) {
            return R.drawable.system_log;
        } else if (itemName.equals(SETTINGS)) {
            return R.drawable.setting_drawer;
        } else if (itemName.equals(DEVICE_SETTINGS)) {
            return R.drawable.device_config;
        } else if (itemName.equals(PRIVACY_POLICY)) {
            return R.drawable.privacy_policy;
        } else if (itemName.equals(WEAPON_TRACKING)) {
            return R.drawable.live_tracking;
        } else if (itemName.equals(RF_ID_REPORT)) {
            return R.drawable.report;
        } else if (itemName.equals(TEMPERATURE_REPORT)) {
            return R.drawable.temprature_report;
        } else if (itemName.equals(FUEL_GRAPH)) {
            return R.drawable.fuel_drawer;
        } else if (itemName.equals(LOG_OUT)) {
            return R.drawable.logout;
        } else if (itemName.equals(NEAR_BY_VEHICLE)) {
            return R.drawable.nearby_vehicles;
        } else if (itemName.equals(REPORT_HOME)) {
            return R.drawable.reports;
        } else if (itemName.equals(DIGITAL_PORT_SUMMARY)) {
            return R.drawable.digital_port;
        } else if (itemName.contains("2.6.12")) {
            return R.drawable.bg_transparent;
        } else if (itemName.equals(MACHINE_SUMMARY)) {
            return R.drawable.daily_travel_detail;
        } else if (itemName.equals(PETROL_MAN_REPORT)) {
            return R.drawable.drawer_petrolman;
        } else if (itemName.equals(RAILWAY_EMPLOYEE_REPORT)) {
            return R.drawable.drawer_rail_employee;
        } else {
            return R.drawable.dashboard;
        }

    }

    /**
     * Requests the tooltip record for one vehicle and uses its SPEED value. Outside live mode, or
     * when no recorded segment is waiting to play, the speed label shows it at once. In live mode
     * the object is also queued in vehicleSpeedJson when the vehicle moved or is seen first, so
     * startSegmentTimer can show it when the marker reaches the matching record.
     */
    private void getToolTip(String vehicleId) {
        if (isNetworkAvailable()) {
            try {
                getApiService().getToolTipData("getToolTipData", getSession().getApiKey(), vehicleId, "VTS")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ListResponse response) {
                        try {
                            if (response != null) {
                                if (response.result.equals("SUCCESS")) {
                                    if (response.data.size() > 0) {
                                        JSONObject responseObject = new JSONObject(response.data.get(0).toString());
                                        String speed = responseObject.getString("SPEED");
                                        // The reply is handled on the main thread after the fetch
                                        // callback that requested it has returned, so
                                        // previousPosition and lastPosition already hold this
                                        // poll's values.
                                        if (liveMode) {
                                            if (previousPosition != null) {
                                                if (previousPosition.equals(lastPosition)) {
                                                    if (vehicleHistory.size() < 3) {
                                                        tvVehicleSpeed.setText(speed.concat(" ").concat(speedUnit));
                                                    }
                                                } else {
                                                    vehicleSpeedJson.add(responseObject);
                                                }
                                            } else {
                                                vehicleSpeedJson.add(responseObject);

                                            }
                                            // While records after currentVehicleIndex are waiting
                                            // to be animated, the label is left to
                                            // startSegmentTimer, so the speed does not change
                                            // before the marker gets there.
                                            if (vehicleHistory.size() > currentVehicleIndex + 1) {
                                                Log.e("", "");
                                            } else {
                                                tvVehicleSpeed.setText(speed.concat(" ").concat(speedUnit));
                                            }
                                        } else {
                                            tvVehicleSpeed.setText(speed.concat(" ").concat(speedUnit));
                                        }
                                    }
                                } else
                                    showToast(appContext.getString(R.string.oops_something_wrong_server));
                            } else {
                                showToast(appContext.getString(R.string.oops_something_wrong_server));
                            }
                        } catch (Exception e) {
                            Log.e("error", "", e);
                            showToast("error");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(appContext.getString(R.string.oops_something_wrong_server));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the instance stored by onCreate, or null before any instance was created.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Loads the icon for the selected vehicle's type and the given status and scales it to fit a
     * 70 px box, keeping its aspect ratio. For example, a 140 x 100 bitmap gives min(0.5, 0.7) =
     * 0.5 and becomes 70 x 50. selectedVehicle must be set, and the drawable must be a
     * BitmapDrawable for the cast.
     */
    public Bitmap loadVehicleBitmap(String status) {
        BitmapDrawable drawable = (BitmapDrawable) getResources()
                .getDrawable(iconResolver.getIconRes(
                        selectedVehicle.getVehicleType(),
                        status
                ));

        Bitmap original = drawable.getBitmap();

        int vehicleSize = 70; // target size in pixels
        float scaleFactor = Math.min(
                vehicleSize / (float) original.getWidth(),
                vehicleSize / (float) original.getHeight()
        );

        int scaledWidth = Math.round(original.getWidth() * scaleFactor);
        int scaledHeight = Math.round(original.getHeight() * scaleFactor);

        return Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, true);
    }

    /**
     * Opens the screen for the tapped drawer label. Every action runs only while online; offline,
     * a tap only clears the toolbar subtitle. Most labels go through showFragment. A few replace
     * the content frame directly without a tag, and the alert, machine summary, settings and
     * privacy entries open activities.
     */
    @Override
    public void onPositionSelected(int position) {
        String label = drawerAdapter.getItemLabel(position);
        if (isNetworkAvailable()) {
            if (label.equals(DASHBOARD)) {
                showFragment(AppConstants.TAG_DASHBOARD, null, false);
            } else if (label.equals(LIVE_TRACKING)) {
                showFragment(AppConstants.TAG_LIVE_TRACKING, null, false);
            } else if (label.equals(VEHICLE_STATUS)) {
                showFragment(AppConstants.TAG_VEHICLE_STATUS, null, false);
            } else if (label.equals(TRAVEL_SUMMARY)) {
                showFragment(AppConstants.TAG_TRAVEL_SUMMARY, null, false);
            } else if (label.equals(DAILY_TRAVEL_DETAIL)) {
                showFragment(AppConstants.TAG_DAILY_TRAVEL_DETAIL, null, false);
            } else if (label.equals(STOPPAGE_SUMMARY)) {
                showFragment(AppConstants.TAG_STOPPAGE_SUMMARY, null, false);
            } else if (label.equals(DISTANCE_SUMMARY)) {
                showFragment(AppConstants.TAG_DISTANCE_SUMMARY, null, false);
            } else if (label.equals(ALERT)) {
                launchActivity(AlertReport.class);
            } else if (label.equals(SUPPORT)) {
                showFragment(AppConstants.TAG_SUPPORT, null, false);
            } else if (label.equals(SYSTEM_LOG)) {
                showFragment(AppConstants.TAG_SYSTEM_LOG, null, false);
            } else if (label.equals(GPS_DEVICE)) {
                showFragment(AppConstants.TAG_GPS_DEVICE, null, false);
            } else if (label.equals(FUEL_GRAPH)) {
                showFragment(AppConstants.TAG_FUEL_GRAPH, null, false);
            } else if (label.equals(SETTINGS)) {
                startActivity(new Intent(appContext, SettingActivity.class));
            } else if (label.equals(PRIVACY_POLICY)) {
                startActivity(new Intent(appContext, PrivacyPolicy.class));
            } else if (label.equals(WEAPON_TRACKING)) {
                currentFragment = new WeaponTracking();
                fragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment).commit();
            } else if (label.equals(RF_ID_REPORT)) {
                currentFragment = new RfIdReport();
                fragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment).commit();
            } else if (label.equals(TEMPERATURE_REPORT)) {
                showFragment(AppConstants.TAG_TEMPERATURE_REPORT, null, false);
            } else if (label.equals(REPORT_HOME)) {
                fragmentManager.beginTransaction().replace(R.id.frame_container, new ReportsHome()).commit();
            } else if (label.equals(NEAR_BY_VEHICLE)) {
                fragmentManager.beginTransaction().replace(R.id.frame_container, new FindNearBy()).commit();
            } else if (label.equals(MACHINE_SUMMARY)) {
                launchActivity(MachineSummary.class);
            } else if (label.equals(LOG_OUT)) {
                showLogoutDialog();
            } else if (label.equals(DIGITAL_PORT_SUMMARY)) {
                showFragment(AppConstants.TAG_DIGITAL_PORT_SUMMARY, null, false);
            } else if (label.equals(PETROL_MAN_REPORT)) {
                showFragment(AppConstants.TAG_PETROL_MAN_REPORT, null, false);
            } else if (label.equals(RAILWAY_EMPLOYEE_REPORT)) {
                showFragment(AppConstants.TAG_RAILWAY_EMPLOYEE_REPORT, null, false);
            }
            // Marks the drawer as where the screen was opened from; showFragment sets this to an
            // empty string for vehicle status.
            getSession().setOpenedFrom("From Tree");
        }
        // The subtitle is cleared on every tap, whether online or not.
        if (actionBar.getSubtitle() != null) {
            actionBar.setSubtitle(null);
        }

        if (label.equals("2.6.12")) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Stores the map, hides its toolbar and zoom buttons, and applies the saved map type on a
     * later main-thread message through postMapInit. Polls do nothing until this has run.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        postMapInit();
        this.googleMap.setOnMapClickListener(this);
    }

    /**
     * Any tap on the main map opens live tracking and closes the vehicle overlay, which also stops
     * its poll.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        showFragment(AppConstants.TAG_LIVE_TRACKING, null, false);
        setBackArrowVisible(false);
        setLiveLayoutVisible(false);
    }

    /**
     * Starts following one vehicle on the overlay. A vehicle other than the last one first stops
     * the animation and poll and clears all live state; the same vehicle keeps its state and adds
     * the given history on top. The histories passed in are appended, the marker is redrawn at the
     * current position, the history path is drawn, and the camera jumps to zoom 15.7.
     */
    public void showVehicle(LiveTrackingModel liveTrackingModel, String speedUnit, String speed, ArrayList<LiveTrackingModel> vehicleHistory, ArrayList<JSONObject> vehicleSpeedJson) {
        if (!previousVehicleId.equalsIgnoreCase("" + liveTrackingModel.getVehicleId())) {
            cancelSegmentTimer();
            cancelLiveRequest();
            resetLiveState();
        }

        // setLiveLayoutVisible starts the poll. Its first tick arrives as a later main-thread
        // message, after this method has set selectedVehicleId.
        setLiveLayoutVisible(true);
        // The count restarts, so the collecting-data label hides again only after two polls.
        vehicleUpdateCount = 0;
        selectedVehicle = liveTrackingModel;
        this.speedUnit = speedUnit;
        if (liveMode) {
            if (selectedVehicle.getVehicleStatus().equalsIgnoreCase("running")) {
                tvCollectData.setVisibility(View.VISIBLE);
            } else
                tvCollectData.setVisibility(View.GONE);
        }
        selectedVehicleId = "" + selectedVehicle.getVehicleId();
        previousVehicleId = selectedVehicleId;
        // Appending instead of replacing keeps records already queued when the same vehicle is
        // shown again.
        this.vehicleHistory.addAll(vehicleHistory);
        this.vehicleSpeedJson.addAll(vehicleSpeedJson);
        // A single record draws no path, since a line needs two points.
        if (vehicleHistory.size() > 1) {
            for (int i = 0; i < vehicleHistory.size(); i++) {
                pathPoints.add(vehicleHistory.get(i).getPosition());
            }
            // The next segment starts at the last known record. For example, on a freshly reset
            // state a history of 4 gives previousVehicleIndex 3 and currentVehicleIndex 4, so the
            // animation waits for new polled records.
            previousVehicleIndex = this.vehicleHistory.size() - 1;
        } else {
            previousVehicleIndex = 0;
        }

        currentVehicleIndex = previousVehicleIndex + 1;
        tvVehicleNo.setText(selectedVehicle.getVehicleNo());
        tvVehicleSpeed.setText(speed.concat(" ").concat(speedUnit));
        segmentStart = selectedVehicle.getPosition();
        // The marker is created with the vehicle's heading. Fixed-icon
        // types get 0 so their icon is not rotated.
        heading = selectedVehicle.getAngle();

        if (selectedVehicle != null && DateUtils.hasFixedIcon(selectedVehicle.getVehicleType())) {
            heading = 0;
        }

        // the same vehicle shown again keeps its state but not a second marker
        if (liveMarker != null)
            liveMarker.remove();
        // The icon is built from the status before the marker is added. Anchor 0.5, 0.5 centers it
        // on the position, so rotation turns it in place.
        liveMarker = googleMap.addMarker(new MarkerOptions()
                .position(selectedVehicle.getPosition()).anchor(0.5F, 0.5F)
                .rotation((float) heading)
                .icon(BitmapDescriptorFactory.fromBitmap(loadVehicleBitmap(selectedVehicle.getVehicleStatus()))));

        // An existing segmentEnd is kept, so for the same vehicle the next line continues from
        // where the last tick ended.
        if (segmentEnd == null)
            segmentEnd = selectedVehicle.getPosition();
        lastPosition = selectedVehicle.getPosition();
        routeIndex = 0;
        if (pathPoints.size() > 0) {
            if (liveMode) {
                activeRouteLine = googleMap.addPolyline(new PolylineOptions()
                        .addAll(pathPoints).width(3.0F)
                        .color(Color.BLUE));
            } else {
                activeRouteLine = googleMap.addPolyline(new PolylineOptions()
                        .addAll(pathPoints).width(3.0F)
                        .color(Color.BLUE));
                // Outside live mode, lastTrailPoint ends at the newest history position, where
                // addTrailSegment starts its next line.
                for (LiveTrackingModel historyEntry : this.vehicleHistory) {
                    lastTrailPoint = historyEntry.getPosition();
                }
            }
        }

        if (pathPoints.size() > 0) {
            activeRouteLine = googleMap.addPolyline(new PolylineOptions()
                    .addAll(pathPoints).width(3.0F)
                    .color(Color.BLUE));
        }

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedVehicle.getPosition(), 15.7f));

    }

    /**
     * Shows the screen for a tag in the content frame. If a fragment with that tag is already
     * visible, vehicle status and live tracking are rebuilt as new instances, and any other screen
     * is detached and attached again to recreate its view. Otherwise a hidden leftover is removed,
     * and either a new fragment replaces the frame under the tag, optionally on the back stack, or
     * an activity is launched.
     */
    public void showFragment(String tag, Bundle arg, boolean addToBackStack) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        currentFragmentTag = tag;
        if (fragment != null && fragment.isVisible()) {
            if (tag.equals(AppConstants.TAG_LIVE_TRACKING)) {
                getSession().resetTrackingFilter();
            }
            if (tag.equals(AppConstants.TAG_VEHICLE_STATUS)) {
                currentFragment = new VehicleStatusFragment();
                fragment = currentFragment;
                getSession().setOpenedFrom("");
                if (addToBackStack) {
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, tag)
                            .addToBackStack(null).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, tag).commit();
                }
            } else if (!tag.equals(AppConstants.TAG_LIVE_TRACKING)) {
                // Detaching and attaching in one transaction destroys and recreates the fragment's
                // view, which refreshes the screen without a new instance.
                fragmentManager.beginTransaction().detach(fragment).attach(fragment).commit();
            } else {
                currentFragment = new LiveTracking();
                fragment = currentFragment;
                if (arg != null) {
                    fragment.setArguments(arg);
                }
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, tag).commit();
            }
        } else {
            // A fragment that is added but not visible is removed first, so the new one can take
            // the tag without two fragments sharing it.
            if (fragment != null && fragment.isAdded()) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
            if (tag.equals(AppConstants.TAG_DASHBOARD)) {
                // The switch is on a fixed string that equals one of the case labels, so the
                // dashboard built here is always AnsDashboard.
                switch ("com.taltator.zivotrack.vts") {
                    case "com.taltator.fleetsecure.vts":
                        currentFragment = new FleetSecureDashboard();
                        break;
                    case "com.taltator.aditi.vts":
                    case "com.taltator.uctracking.vts":
                    case "com.taltator.demyto1.vts":
                        currentFragment = new AditiDashboard();
                        break;
                    case "com.taltator.indiantrucker.vts":
                        currentFragment = new IndianDashboard();
                        break;
                    case "com.taltator.ambica.vts":
                        currentFragment = new AmbicaDashboard();
                        break;
                    case "com.taltator.sigvtsngt.vts":
                        currentFragment = new SigvtsDashboard();
                        break;
                    case "com.taltator.eyesline.vts":
                        currentFragment = new EyeslineDashboard();
                        break;
                    case "com.taltator.maruti.vts":
                    case "com.taltator.roadgps.vts":
                    case "com.taltator.meeragps.vts":
                        currentFragment = new MarutiDashboard();
                        break;
                    case "com.taltator.ans.vts":
                    case "com.taltator.godeye.vts":
                    case "com.taltator.sarvam.vts":
                    case "com.taltator.afh.vts":
                    case "com.taltator.roadtrack.vts":
                    case "com.taltator.gandhi.vts":
                    case "com.taltator.marveltechsoft.vts":
                    case "com.taltator.iot.vts":
                    case "com.taltator.shivgps.vts":
                    case "com.taltator.mappingvts.vts":
                    case "com.taltator.nexusa.vts":
                    case "com.taltator.sktracker.vts":
                    case "com.taltator.libigpspro.vts":
                    case "com.taltator.consistrack.vts":
                    case "com.taltator.luomeravts.vts":
                    case "com.taltator.navicon.vts":
                    case "com.taltator.gomygps.vts":
                    case "com.taltator.iwaytrackgps.vts":
                    case "com.taltator.assiantrack.vts":
                    case "com.taltator.actrack.vts":
                    case "com.taltator.dynamictrack.vts":
                    case "com.taltator.ensgpstracker.vts":
                    case "com.taltator.nactracking.vts":
                    case "com.taltator.hbgadget.vts":
                    case "com.taltator.prioschautomation.vts":
                    case "com.taltator.mtrack.vts":
                    case "com.taltator.sevendztrack.vts":
                    case "com.taltator.autokraft.vts":
                    case "com.taltator.grishaenterprises.vts":
                    case "com.taltator.mtrackers.vts":
                    case "com.taltator.anupamsecurity.vts":
                    case "com.taltator.dsntracking.vts":
                    case "com.taltator.globalgps.vts":
                    case "com.taltator.thetelephonegps.vts":
                    case "com.taltator.kwicktrackingsolutions.vts":
                    case "com.taltator.yantrickgpssolutions.vts":
                    case "com.taltator.avtrack.vts":
                    case "com.taltator.sanagpsplus.vts":
                    case "com.taltator.rcpl.vts":
                    case "com.taltator.fastlivegps.vts":
                    case "com.taltator.ogatracking.vts":
                    case "com.taltator.trackmatrixgpssolution.vts":
                    case "com.taltator.skybluegps.vts":
                    case "com.taltator.zivotrack.vts":
                    case "com.taltator.secretvisiongps.vts":
                    case "com.taltator.vtteamgps.vts":
                    case "com.taltator.sigmatrack.vts":
                    case "com.taltator.gaddisafetypro.vts":
                    case "com.taltator.dynamicsgps.vts":
                    case "com.taltator.bridgewaytracking.vts":
                    case "com.taltator.noblegpstrackers.vts":
                    case "com.taltator.optimizertrack.vts":
                        currentFragment = new AnsDashboard();
                        break;

                    case "com.taltator.routeinfotechtrackingsolution.vts":
                        currentFragment = new RoutInfoDashboard();
                        break;

                    case "com.taltator.easysecuregpsindia.vts":
                        currentFragment = new EasySecureDashboard();
                        break;

                    case "com.taltator.tracknsync.vts":
                        currentFragment = new TrackNSyncDashboard();
                        break;

                    case "com.taltator.samtracker.vts":
                        currentFragment = new SamtrackerDashboard();
                        break;

                    default:
                        currentFragment = new DefaultDashboard();
                        break;
                }
            } else if (tag.equals(AppConstants.TAG_LIVE_TRACKING)) {
                getSession().resetTrackingFilter();
                currentFragment = new LiveTracking();
                fragment = currentFragment;
                if (arg != null) {
                    fragment.setArguments(arg);
                }
            } else if (tag.equals(AppConstants.TAG_VEHICLE_STATUS)) {
                currentFragment = new VehicleStatusFragment();
                fragment = currentFragment;
                getSession().setOpenedFrom("");

                if (arg != null) {
                    fragment.setArguments(arg);
                }
            } else if (tag.equals(AppConstants.TAG_TRAVEL_SUMMARY)) {
                currentFragment = new TravelSummaryReport();
            } else if (tag.equals(AppConstants.TAG_DAILY_TRAVEL_DETAIL)) {
                currentFragment = new DailyTravelDetailReport();
            } else if (tag.equals(AppConstants.TAG_STOPPAGE_SUMMARY)) {
                currentFragment = new StoppageSummaryReport();
                fragment = currentFragment;
                if (arg != null) {
                    fragment.setArguments(arg);
                }
            } else if (tag.equals(AppConstants.TAG_WEAPON_TRACKING)) {
                currentFragment = new WeaponTracking();
            } else if (tag.equals(AppConstants.TAG_DISTANCE_SUMMARY)) {
                // These tags start their activities through launchActivity and return early, skipping
                // the drawer call at the end of this method.
                launchActivity(DistanceSummary.class);
                return;
            } else if (tag.equals(AppConstants.TAG_ALERT)) {
                launchActivity(AlertReport.class);
                return;
            } else if (tag.equals(AppConstants.TAG_RF_ID_REPORT)) {
                currentFragment = new RfIdReport();
            } else if (tag.equals(AppConstants.TAG_GPS_DEVICE)) {
                currentFragment = new GpsDeviceOverview();
            } else if (tag.equals(AppConstants.TAG_FUEL_GRAPH)) {
                currentFragment = new FuelGraphReport();
            } else if (tag.equals(AppConstants.TAG_TEMPERATURE_REPORT)) {
                currentFragment = new MasterTemperatureSummary();
            } else if (tag.equals(AppConstants.TAG_MACHINE_SUMMARY)) {
                launchActivity(MachineSummary.class);
                return;
            } else if (tag.equals(AppConstants.TAG_DIGITAL_PORT_SUMMARY)) {
                currentFragment = new DigitalPortSummary();
            } else if (tag.equals(AppConstants.TAG_RAILWAY_EMPLOYEE_REPORT)) {
                currentFragment = new MasterRailwayEmployeeSummary();
            } else if (tag.equals(AppConstants.TAG_PETROL_MAN_REPORT)) {
                currentFragment = new MasterPetrolManSummary();
            } else if (tag.equals(AppConstants.TAG_NEAR_BY_VEHICLE)) {
                currentFragment = new FindNearBy();
            }

            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // which can happen when this runs from a network callback such as loginAndSetup.
            // Nothing is shown while currentFragment is still null.
            if (currentFragment != null) {
                if (addToBackStack) {
                    fragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment, tag)
                            .addToBackStack(null).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment, tag).commitAllowingStateLoss();
                }
            }
        }
        drawerLayout.closeDrawers();
    }

    /**
     * Sets both the flag that onNavigationClick reads and the icon, so the button's look and its
     * action stay in step.
     */
    public void setBackArrowVisible(boolean visible) {
        backArrowShown = visible;
        toolbar.setNavigationIcon(
                visible ? R.drawable.ic_arrow_back : R.drawable.ic_navigation
        );
    }

    /**
     * Rebuilds the drawer list, pairing each label with the icon from getDrawerIcon.
     */
    public void populateDrawer(String[] drawerItems) {
        ArrayList<DrawerItem> items = new ArrayList<>();
        for (String item : drawerItems) {
            items.add(new DrawerItem(item, getDrawerIcon(item)));
        }
        drawerAdapter.setItems(items);
    }

    /**
     * Changes only an existing marker; without a marker or a selected vehicle the call does
     * nothing.
     */
    public void updateVehicleIcon(String status) {
        if (liveMarker != null) {
            if (selectedVehicle != null) {
                liveMarker.setIcon(BitmapDescriptorFactory.fromBitmap(loadVehicleBitmap(status)));
            }
        }
    }

    public void setActionBarHidden(boolean hidden) {
        if (hidden) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }

    /**
     * Showing the overlay restarts the 30-second poll and hiding it stops the poll, so polling
     * runs only while the overlay is visible.
     */
    public void setLiveLayoutVisible(boolean visible) {
        if (visible) {
            frameLeft.setVisibility(View.VISIBLE);
            // a second showVehicle must not leave the earlier poll running
            cancelLiveRequest();
            startLiveRequestTimer();
        } else {
            cancelLiveRequest();
            frameLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the first screen. Some packages always open live tracking or weapon tracking. The
     * others use the stored default screen when the user still has its id, and otherwise the first
     * id in screenNames that the user has; the chosen label is passed to showFragment as the tag.
     * When the user has none of the ids, the frame shows a background and the welcome text.
     */
    public void openDefaultScreen() {
        Fragment f = null;

        if (appPackageName.equals("com.taltator.gpsdeskretail.vts")) {
            f = new LiveTracking();
        } else if (appPackageName.equalsIgnoreCase("com.taltator.weapon.vts")) {
            f = new WeaponTracking();
        } else if (appPackageName.contains("findme")) {
            f = new LiveTracking();
        } else if (appPackageName.equalsIgnoreCase("com.taltator.findlotracker.vts") && AppConstants.screenIds.contains("1475")) {
            if (AppConstants.screenIds.contains("" + getSession().getDefaultScreenId())) {
                currentScreenName = AppConstants.screenNames.get("" + getSession().getDefaultScreenId());
                showFragment(currentScreenName, null, false);
                return;
            } else {
                getSession().setDefaultScreenId("1475");
                f = new LiveTracking();
            }
        } else {
            Set<String> keys = AppConstants.screenNames.keySet();
            if (AppConstants.screenIds.contains("" + getSession().getDefaultScreenId())) {
                currentScreenName = AppConstants.screenNames.get("" + getSession().getDefaultScreenId());
            } else {
                Iterator<String> it = keys.iterator();

                while (it.hasNext()) {
                    String screenId = it.next();
                    if (AppConstants.screenIds.contains(screenId)) {
                        currentScreenName = AppConstants.screenNames.get(screenId);
                        break;
                    }
                }
            }

            if (currentScreenName == null) {
                frameContainer.setBackgroundResource(R.drawable.background);
                welcomeText.setVisibility(View.VISIBLE);
                return;
            } else {
                // The temperature screen opens with an isTempReport flag and the status TOTAL in
                // its arguments.
                if (currentScreenName.equals(TEMPERATURE_REPORT)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTempReport", true);
                    bundle.putString("status", "TOTAL");
                    showFragment(AppConstants.TAG_TEMPERATURE_REPORT, bundle, false);
                    return;
                } else {
                    showFragment(currentScreenName, null, false);
                    return;
                }
            }
        }
        // Only the fixed-screen branches reach this point, and they replace the frame without a
        // tag.
        currentFragment = f;
        fragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment).commit();
    }

    /**
     * Builds drawer labels from every screen id in screenNames that the user has. It then adds
     * distance summary when the user has 1228, and always adds settings and privacy policy. The
     * LinkedHashSet keeps insertion order and drops repeated labels.
     */
    public String[] buildDrawerItems() {
        LinkedHashSet<String> drawerItems = new LinkedHashSet<>();
        try {
            Set<String> keys = AppConstants.screenNames.keySet();
            for (String screenId : keys) {
                if (AppConstants.screenIds.contains(screenId)) {
                    drawerItems.add(AppConstants.screenNames.get(screenId));
                }
            }

            if (AppConstants.screenIds.contains("1228")) {
                drawerItems.add(getString(R.string.DISTANCE_SUMMARY));
            }
            drawerItems.add(getString(R.string.SETTINGS));
            drawerItems.add(getString(R.string.PRIVACY_POLICY));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawerItems.toArray(new String[drawerItems.size()]);
    }

    /**
     * Shows the confirmation dialog: Yes runs onLogoutConfirmed and No only closes it. The dialog
     * is kept in logoutDialog so a successful logout can dismiss it.
     */
    public void showLogoutDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
            builder.setTitle(getString(R.string.log_out));
            builder.setMessage(getString(R.string.are_you_sure_want_to_log_out));
            builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> onLogoutConfirmed(dialog, which));
            builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dismissDialog(dialog, which));

            logoutDialog = builder.create();
            logoutDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Requests the map only while none is stored; getMapAsync calls onMapReady on the main thread
     * once the map is ready.
     */
    public void initMap() {
        try {
            if (googleMap == null) {
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_main);
                mapFragment.getMapAsync(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles back in order of priority: open LiveTracking panels close first, then an open
     * drawer, then the fragment back stack. At the root, the first press only shows a toast and
     * sets exitPending for 2 seconds; a second press within that time falls through to the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        setActionBarHidden(false);
        try {
            // LiveTracking closes its open panels before the screen is left
            if (currentFragment instanceof LiveTracking) {
                LiveTracking liveTracking = (LiveTracking) fragmentManager.findFragmentByTag(AppConstants.TAG_LIVE_TRACKING);
                if (liveTracking != null && !liveTracking.canLeave && (liveTracking.isDetailOpen || liveTracking.isFilterOpen)) {
                    liveTracking.closePanels();
                    return;
                }
            }
            // close the drawer if it is open
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                return;
            }
            actionBar.setSubtitle(null);
            // Back handling: allow fragment backstack navigation or exit app on second tap
            if (fragmentManager.getBackStackEntryCount() > 0 || exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.back_again_exit), Toast.LENGTH_SHORT).show();
                // The Handler is created on the main thread, so clearExitFlag runs there after
                // 2000 ms.
                new Handler().postDelayed(this::clearExitFlag, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace(); // Log unexpected errors
        }
    }

    /**
     * txtLogout asks for logout confirmation while online. iv_close stops the animation, clears
     * live state and hides the overlay, which also stops the poll.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLogout:
                if (isNetworkAvailable()) {
                    showLogoutDialog();
                }
                break;

            case R.id.iv_close:
                tvCollectData.setVisibility(View.GONE);
                cancelSegmentTimer();
                resetLiveState();
                setLiveLayoutVisible(false);
                break;
        }
    }


    /**
     * Sets up views, map, overlay and drawer, then builds the screens along one of two paths. The
     * layout must be set before ButterKnife.bind and the findViewById calls. The lists used by the
     * live overlay are created here; the map callback and any poll arrive only as later
     * main-thread messages, after they exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getLifecycle().addObserver(new ForegroundBackgroundListener(this));
        Log.e("savedInstanceBundle", savedInstanceState + "");
        ButterKnife.bind(this);
        // instance is set before VehicleIconResolver receives it below.
        instance = this;
        appContext = this;
        appPackageName = getSession().getAppPackage();
        fragmentManager = getSupportFragmentManager();
        liveMode = getSession().isLiveMode();
        frameContainer = findViewById(R.id.frame_container);
        welcomeText = findViewById(R.id.tv_welcome);
        listContainer = findViewById(R.id.lvMain);
        TextView txtLogout = findViewById(R.id.txtLogout);
        txtLogout.setText(getString(R.string.log_out) + " " + getSession().getDisplayName());
        txtLogout.setOnClickListener(this);
        drawerRecycler = findViewById(R.id.rv_drawer);
        containerMain.setOnDragListener(this);
        ivClose.setOnClickListener(this);
        frameTouchListener = new FrameTouchListener();
        initMap();
        // The overlay starts hidden, with no poll running.
        setLiveLayoutVisible(false);

        pathPoints = new ArrayList<>();
        routePoints = new ArrayList<>();
        routeLines = new ArrayList<>();
        iconResolver = new VehicleIconResolver(instance);
        completedRouteLines = new ArrayList<>();
        vehicleHistory = new ArrayList<>();
        vehicleSpeedJson = new ArrayList<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        frameLeftView = findViewById(R.id.frame_left);
        View frameMove = findViewById(R.id.iv_move_frame);
        ivClose.setOnClickListener(this);
        frameMove.setOnTouchListener(this);
        // The test is on a fixed string that does not contain the tested substring, so the drawer
        // always uses a single-column list.
        if ("com.taltator.zivotrack.vts".contains("eyesline")) {
            drawerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            drawerRecycler.setLayoutManager(new LinearLayoutManager(this));
        }
        drawerAdapter = new DrawerAdapter(getSession().getUserName(), this, this);
        drawerRecycler.setAdapter(drawerAdapter);

        TextView txttollfree = findViewById(R.id.txttollfree);

        if (appPackageName.equals("com.taltator.trackindia.vts")) {
            txttollfree.setText(getString(R.string.toll_free) + " : 1800-000-0000");
            txttollfree.setVisibility(View.VISIBLE);
        }

        // A new list is built from the session's ids, so later changes to AppConstants.screenIds
        // leave the session's list unchanged.
        AppConstants.screenIds = new ArrayList<>(getSession().getScreenIds());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        toolbar.setTitleTextColor(Color.WHITE);

        drawerLayout = findViewById(R.id.drawer);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });

        if (appPackageName.equals("com.taltator.trackindia.vts")) {
            txttollfree.setOnClickListener((v) -> callSupport(v));
        }

        toolbar.setNavigationOnClickListener((v) -> onNavigationClick(v));

        // The notification flag chooses which setup path runs below.
        openedFromNotification = getIntent().
                getBooleanExtra("openFromNotificationBar", false);
        // The refresh timer starts on both paths; logout and onDestroy cancel it.
        startRefreshTimer();

        // When opened from a notification, the screens are built after a fresh login, and then
        // the alert report opens if the user has screen "1212". Offline, the activity closes.
        if (openedFromNotification) {
            if (isNetworkAvailable()) {
                loginAndSetup();
            } else {
                showToast(getString(R.string.no_internet));
                finish();
            }
        } else {
            loadScreenInfo();
            loadUserInfo();
            setupDrawerItems();
            openDefaultScreen();
        }
        // Observation of parked vehicles starts on both setup paths.
        observeStoredVehicles();
        if (appPackageName.equalsIgnoreCase("com.taltator.strax.vts")) {
            imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(R.raw.strax_logo).into(imgLogo);
        }
    }

    /**
     * Stops the refresh timer, the live poll and the segment animation, so none of them keeps
     * calling into the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        cancelLiveRequest();
        cancelSegmentTimer();
    }

    /**
     * Places a dropped view centered on the drop point. A y below 100 or beyond the screen height,
     * or an x below 20 or beyond the width, is replaced by the screen center on that axis. For
     * example, on a 1080 x 1920 screen a drop at (10, 500) centers the view at (540, 500).
     * Returning true for every event keeps this view receiving the drag.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        float x_cord, y_cord;
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                x_cord = event.getX();
                y_cord = event.getY();
                // drops outside the usable area put the view back in the middle
                if (y_cord > screenHeight || y_cord < 100) {
                    y_cord = screenHeight / 2;
                }
                if (x_cord > screenWidth || x_cord < 20) {
                    x_cord = screenWidth / 2;
                }
                // The dragged view travels as the drag's local state, and the drop casts it back
                // to a View.
                View view = (View) event.getLocalState();
                view.setX(x_cord - (view.getWidth() / 2));
                view.setY(y_cord - (view.getHeight() / 2));
                view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs when the existing activity is opened again. A notification tap opens the alert report
     * if the user has screen 1212, and an open drawer is closed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openedFromNotification = intent.
                getBooleanExtra("openFromNotificationBar", false);
        if (openedFromNotification && getSession().getScreenIds().contains("1212")) {

            getSession().setOpenedFrom("");
            launchActivity(AlertReport.class);
        }

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Each return to the foreground repeats the login while online, so a failed check signs the
     * user out without waiting for the 30-minute timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            reLogin();
        }
    }

    /**
     * Touches on the move handle are passed on with frameLeftView, so dragging the handle moves
     * the whole overlay.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return frameTouchListener.onTouch(frameLeftView, motionEvent);
    }

    /**
     * Same as buildDrawerItems, plus a logout label and a final line of 2.6.12 with today's date
     * in dd.MM.yyyy format; getDrawerIcon gives that line a transparent icon.
     */
    public String[] buildDrawerItemsWithVersion() {
        LinkedHashSet<String> drawerItems = new LinkedHashSet<>();
        String currentTimeString = new SimpleDateFormat("dd.MM.yyyy",
                Locale.getDefault()).format(System.currentTimeMillis());
        try {
            Set<String> keys = AppConstants.screenNames.keySet();
            for (String screenId : keys) {
                if (AppConstants.screenIds.contains(screenId)) {
                    drawerItems.add(AppConstants.screenNames.get(screenId));
                }
            }

            if (AppConstants.screenIds.contains("1228")) {
                drawerItems.add(getString(R.string.DISTANCE_SUMMARY));
            }

            drawerItems.add(getString(R.string.SETTINGS));
            drawerItems.add(getString(R.string.PRIVACY_POLICY));
            drawerItems.add(getString(R.string.log_out));
            drawerItems.add("V".concat(" ").concat("2.6.12").concat(" | " + currentTimeString));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawerItems.toArray(new String[drawerItems.size()]);
    }

    /**
     * Builds a drawer list with a reports label when the user has any of screens 1228, 1217, 1475,
     * 1212 or 1243. Near-by-vehicle follows for 1292, then settings, privacy policy and logout. An
     * ArrayList is used, so repeated labels stay. pos is the list size right after the 1780 label
     * is added, which is that label's index plus one.
     */
    public String[] buildReportDrawerItems() {
        ArrayList<String> drawerItems = new ArrayList<>();
        try {
            Set<String> keys = AppConstants.screenNames.keySet();
            int pos = -1;
            for (String screenId : keys) {
                if (AppConstants.screenIds.contains(screenId)) {
                    drawerItems.add(AppConstants.screenNames.get(screenId));
                    if (screenId.equals("1780")) {
                        pos = drawerItems.size();
                    }
                }
            }
            if (AppConstants.screenIds.contains("1228") || AppConstants.screenIds.contains("1217") ||
                    AppConstants.screenIds.contains("1475") || AppConstants.screenIds.contains("1212") ||
                    AppConstants.screenIds.contains("1243")) {
                drawerItems.add(getString(R.string.reports));
            }
            // The swap moves the "1780" label one place down. For example, [A, X, B] with X from
            // "1780" gives pos 2 and becomes [A, B, X]. When X was last, the reports label added
            // above takes its place; with no reports label nothing follows X and it stays.
            if (pos != -1 && pos < drawerItems.size()) {
                Collections.swap(drawerItems, pos, pos - 1);
            }

            if (AppConstants.screenIds.contains("1292")) {
                drawerItems.add(getString(R.string.near_by_vehicle));
            }

            drawerItems.add(getString(R.string.SETTINGS));
            drawerItems.add(getString(R.string.PRIVACY_POLICY));
            drawerItems.add(getString(R.string.log_out));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawerItems.toArray(new String[drawerItems.size()]);
    }

    /**
     * Posting delays the map type change to a later main-thread message, after onMapReady has
     * returned.
     */
    public void postMapInit() {

        new Handler().post(() -> updateMapType());
    }

    /**
     * Ends following: removes the marker, stops the animation, empties the histories, point lists
     * and drawn lines, resets the indices and sets selectedVehicleId to "0", then clears every
     * shape from the map. It acts only while a marker exists, so a second call does nothing.
     */
    public void resetLiveState() {
        if (liveMarker != null) {
            liveMarker.remove();
            readyForNextSegment = true;
            liveMarker = null;
            cancelSegmentTimer();
            vehicleHistory.clear();
            vehicleSpeedJson.clear();
            routePoints.clear();
            pathPoints.clear();
            for (Polyline line : routeLines) {
                line.remove();
            }
            for (Polyline line : completedRouteLines) {
                line.remove();
            }
            segmentEnd = null;
            segmentStart = null;
            selectedVehicleId = "0";
            selectedVehicle = null;
            lastPosition = null;
            previousPosition = null;
            currentVehicleIndex = 0;
            previousVehicleIndex = 0;
            if (googleMap != null)
                googleMap.clear();
        }
    }

    /**
     * Draws one line from lastTrailPoint to the selected vehicle's position and advances
     * lastTrailPoint. With no selected vehicle or no earlier point, nothing is drawn. The line
     * joins routeLines, so resetLiveState removes it later.
     */
    public void addTrailSegment() {
        Polyline leftTrailSegment = null;
        if (selectedVehicle != null) {
            if (lastTrailPoint != null) {
                leftTrailSegment = googleMap.addPolyline(
                        new PolylineOptions().add(lastTrailPoint, selectedVehicle.getPosition())
                                .width(3.0F).color(Color.BLUE));
                lastTrailPoint = selectedVehicle.getPosition();
            }
        }
        if (leftTrailSegment != null)
            routeLines.add(leftTrailSegment);
    }

    /**
     * Replaces all short per-tick lines with one polyline through pathPoints and keeps it in
     * completedRouteLines. It then empties pathPoints so the next merge starts fresh. googleMap
     * must be set.
     */
    public void flushRouteLines() {
        for (Polyline line : routeLines) {
            line.remove();
        }
        routeLines.clear();
        Polyline fullRoute = googleMap.addPolyline(new PolylineOptions().addAll(pathPoints).width(3.0F)
                .color(Color.BLUE));
        pathPoints.clear();
        completedRouteLines.add(fullRoute);
    }

    /**
     * Drags the overlay frame with the finger, keeping it inside the screen bounds. A release
     * within 100 ms of touch down counts as a tap and opens the followed vehicle in live tracking.
     */
    private class FrameTouchListener implements View.OnTouchListener {

        private int clickThresholdMs = 100;
        private long touchDownTime;

        public FrameTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int width = view.getLayoutParams().width;
            int height = view.getLayoutParams().height;

            switch (motionEvent.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    // The offsets are the view position minus the finger position, so adding them
                    // back on each move keeps the same point under the finger.
                    touchOffsetX = view.getX() - motionEvent.getRawX();
                    touchOffsetY = view.getY() - motionEvent.getRawY();
                    // The frame is tinted while held, and ACTION_UP restores its shadow
                    // background.
                    frameLeft.setBackgroundColor(
                            ContextCompat.getColor(
                                    MainActivity.this,
                                    R.color.dialog_color
                            ));
                    return true;

                case MotionEvent.ACTION_MOVE:
                    if (width == screenWidth && height == screenHeight) {
                        // a full-size frame is not dragged; it is handled like a release below
                        Log.e("if", "if");
                    } else {
                        // The view is first placed under the finger, then snapped back inside the
                        // screen. For example, on a 1080 px wide screen with a 300 px frame, a
                        // finger at x 950 with offset -50 gives x 900; since 900 + 300 > 1080, the
                        // frame moves to 780.
                        view.animate().x(motionEvent.getRawX() + touchOffsetX)
                                .y(motionEvent.getRawY() + touchOffsetY)
                                .setDuration(0)
                                .start();
                        if (motionEvent.getRawX() + touchOffsetX + width > screenWidth) {
                            view.animate().x(screenWidth - width)
                                    .setDuration(0).start();
                        }
                        if (motionEvent.getRawX() + touchOffsetX < 0) {
                            view.animate().x(0).setDuration(0).start();

                        }

                        if (motionEvent.getRawY() + touchOffsetY + height > screenHeight) {
                            view.animate().y(screenHeight - height)
                                    .setDuration(0).start();
                        }
                        if (motionEvent.getRawY() + touchOffsetY < 0) {
                            view.animate().y(0).setDuration(0).start();
                        }
                        return true;
                    }

                case MotionEvent.ACTION_UP:
                    // setBackground exists from Jelly Bean on; older versions use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        frameLeft.setBackground(ContextCompat.getDrawable(
                                MainActivity.this,
                                R.drawable.shadow_layout
                        ));
                    } else {
                        frameLeft.setBackgroundDrawable(ContextCompat.getDrawable(
                                MainActivity.this,
                                R.drawable.shadow_layout
                        ));
                    }
                    // a short touch opens the vehicle in live tracking
                    if (System.currentTimeMillis() - touchDownTime < clickThresholdMs) {
                        LiveTracking liveTracking = (LiveTracking) fragmentManager
                                .findFragmentByTag(AppConstants.TAG_LIVE_TRACKING);
                        tvCollectData.setVisibility(View.GONE);
                        // An existing LiveTracking screen receives the vehicle and its queued
                        // records. Otherwise a new one opens with the vehicle id and
                        // openFromWindow in its arguments. selectedVehicle must be set here. The
                        // overlay then hides, which stops the poll, and the animation stops.
                        if (liveTracking != null) {
                            liveTracking.openVehicle(selectedVehicle,
                                    selectedVehicle.getVehicleId(),
                                    vehicleHistory, vehicleSpeedJson);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("windowId", "" + selectedVehicle.getVehicleId());
                            bundle.putBoolean("openFromWindow", true);
                            showFragment(AppConstants.TAG_LIVE_TRACKING, bundle, false);
                        }
                        setLiveLayoutVisible(false);
                        cancelSegmentTimer();
                    }
            }
            // ACTION_UP and all other events return false; ACTION_DOWN and a normal move return
            // true above, so this listener keeps receiving the gesture.
            return false;
        }
    }

    /**
     * Returns the field itself, so callers see later updates.
     */
    public LiveTrackingModel getSelectedVehicle() {
        return selectedVehicle;
    }

    /**
     * Returns the list itself, not a copy, so callers share later appends and any changes they
     * make.
     */
    public ArrayList<LiveTrackingModel> getVehicleHistory() {
        return vehicleHistory;
    }

    /**
     * Returns the list itself, index-aligned with getVehicleHistory.
     */
    public ArrayList<JSONObject> getVehicleSpeedJson() {
        return vehicleSpeedJson;
    }

    /**
     * "0" when no vehicle is followed.
     */
    public String getSelectedVehicleId() {
        return selectedVehicleId;
    }


}
