/*
 * Butter Knife binding for MainActivity. The constructors look up nine views by id under a source
 * view, by default the activity window's decor view, and assign them to MainActivity's fields.
 * They then copy string resources, resolved through the source view's context, into MainActivity's
 * label fields. unbind clears only the view fields; the label strings stay set.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.zivotrack.vts.R;

/**
 * Fills MainActivity's bound view fields and label strings; unbind() clears the view fields again
 * and throws if it is called a second time.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the root of the whole window, so every bound id is searched across all
        // of the activity's views.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.containerMain = Utils.findRequiredViewAsType(source, R.id.containerMain, "field 'containerMain'", ViewGroup.class);
        target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", RelativeLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.frameLeft = Utils.findRequiredViewAsType(source, R.id.frame_left, "field 'frameLeft'", FrameLayout.class);
        target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivMoveFrame = Utils.findRequiredViewAsType(source, R.id.iv_move_frame, "field 'ivMoveFrame'", ImageView.class);
        target.tvVehicleSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvVehicleSpeed'", TextView.class);
        target.tvCollectData = Utils.findRequiredViewAsType(source, R.id.tv_collect_data, "field 'tvCollectData'", TextView.class);

        // Resolved once at bind time, so these labels keep the strings of the configuration active
        // at that moment.
        target.DAILY_TRAVEL_DETAIL = source.getContext().getResources().getString(R.string.DAILY_TRAVEL_DETAIL);
        target.DIGITAL_PORT_SUMMARY = source.getContext().getResources().getString(R.string.DIGITAL_PORT_SUMMARY);
        target.STOPPAGE_SUMMARY = source.getContext().getResources().getString(R.string.STOPPAGE_SUMMARY);
        target.DASHBOARD = source.getContext().getResources().getString(R.string.DASHBOARD);
        target.LIVE_TRACKING = source.getContext().getResources().getString(R.string.LIVE_TRACKING);
        target.TRAVEL_SUMMARY = source.getContext().getResources().getString(R.string.TRAVEL_SUMMARY);
        target.VEHICLE_STATUS = source.getContext().getResources().getString(R.string.VEHICLE_STATUS);
        target.RF_ID_REPORT = source.getContext().getResources().getString(R.string.RF_ID_REPORT);
        target.ALERT = source.getContext().getResources().getString(R.string.ALERT);
        target.LOG_OUT = source.getContext().getResources().getString(R.string.LOG_OUT);
        target.DISTANCE_SUMMARY = source.getContext().getResources().getString(R.string.DISTANCE_SUMMARY);
        target.SUPPORT = source.getContext().getResources().getString(R.string.SUPPORT);
        target.GPS_DEVICE = source.getContext().getResources().getString(R.string.GPS_DEVICE);
        target.SETTINGS = source.getContext().getResources().getString(R.string.SETTINGS);
        target.SYSTEM_LOG = source.getContext().getResources().getString(R.string.SYSTEM_LOG);
        target.DEVICE_SETTINGS = source.getContext().getResources().getString(R.string.DEVICE_SETTINGS);
        target.PRIVACY_POLICY = source.getContext().getResources().getString(R.string.PRIVACY_POLICY);
        target.TAG_LINE = source.getContext().getResources().getString(R.string.TAG_LINE);
        target.TEMPERATURE_REPORT = source.getContext().getResources().getString(R.string.TEMPERATURE_REPORT);
        target.WEAPON_TRACKING = source.getContext().getResources().getString(R.string.WEAPON_TRACKING);
        target.FUEL_GRAPH = source.getContext().getResources().getString(R.string.FUEL_GRAPH);
        target.NEAR_BY_VEHICLE = source.getContext().getResources().getString(R.string.NEAR_BY_VEHICLE);
        target.MACHINE_SUMMARY = source.getContext().getResources().getString(R.string.MACHINE_SUMMARY);
        target.PETROL_MAN_REPORT = source.getContext().getResources().getString(R.string.PETROL_MAN_REPORT);
        target.RAILWAY_EMPLOYEE_REPORT = source.getContext().getResources().getString(R.string.RAILWAY_EMPLOYEE_REPORT);
        target.REPORT_HOME = source.getContext().getResources().getString(R.string.REPORT_HOME);
    }

    @Override
    public void unbind() {
        // Reads the target and then nulls the field, so any later unbind call hits the exception.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the label strings set in the constructor remain on
        // MainActivity.
        target.containerMain = null;
        target.layoutDrawer = null;
        target.imgLogo = null;
        target.frameLeft = null;
        target.tvVehicleNo = null;
        target.ivClose = null;
        target.ivMoveFrame = null;
        target.tvVehicleSpeed = null;
        target.tvCollectData = null;
    }
}
