/*
 * Lets the user pick how the map is drawn, whether live mode is on and which screen opens first,
 * then writes the choices to the session. onCreate reads the current session values into the radio
 * group, switch and spinner, and save reads the widgets back. screenIds and the spinner's labels
 * are filled together, so a spinner position is also an index into screenIds.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * Settings: map type (0 normal, 1 hybrid, 2 satellite, 3 terrain, the order of the radio buttons),
 * live mode, and the default screen among the user's screens. Save stores them in the session,
 * where MainActivity reads them.
 */
public class SettingActivity extends BaseActivity {
    private RadioGroup rgMapType;
    private Switch swLiveMode;
    private Spinner spDefaultScreen;
    private final ArrayList<String> screenIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupToolbar();
        setupActionBar();
        setToolbarTitle(getString(R.string.SETTINGS));
        rgMapType = findViewById(R.id.rg_map_type);
        swLiveMode = findViewById(R.id.sw_live_mode);
        spDefaultScreen = findViewById(R.id.sp_default_screen);

        // The stored map type is used as a child index of the radio group, so the radio buttons
        // must stay in the 0-3 order.
        rgMapType.check(rgMapType.getChildAt(getSession().getMapType()).getId());
        swLiveMode.setChecked(getSession().isLiveMode());

        // The user's screens in drawer order, labelled as in the drawer.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> granted = getSession().getScreenIds();
        // Only screens the session grants are offered; a granted id that is not a key of
        // screenNames is left out.
        for (String id : AppConstants.screenNames.keySet()) {
            if (granted.contains(id)) {
                screenIds.add(id);
                labels.add(AppConstants.screenNames.get(id));
            }
        }
        spDefaultScreen.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
        // The default id is compared as a string. If it is not among the offered screens, the
        // spinner keeps its first entry, and Save then stores that one.
        int selected = screenIds.indexOf("" + getSession().getDefaultScreenId());
        if (selected >= 0) {
            spDefaultScreen.setSelection(selected);
        }
        findViewById(R.id.btn_save).setOnClickListener(this::save);
    }

    private void save(View view) {
        int checked = rgMapType.indexOfChild(findViewById(rgMapType.getCheckedRadioButtonId()));
        getSession().setMapType(checked);
        getSession().setLiveMode(swLiveMode.isChecked());
        // The position is negative when the spinner has no entries, and then no default screen is
        // stored.
        if (spDefaultScreen.getSelectedItemPosition() >= 0) {
            getSession().setDefaultScreenId(screenIds.get(spDefaultScreen.getSelectedItemPosition()));
        }
        finish();
    }
}
