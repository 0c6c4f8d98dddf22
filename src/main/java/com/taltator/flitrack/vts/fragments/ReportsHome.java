/*
 * Builds the report list from the session's screen data: an id is listed only if it appears in
 * REPORT_IDS and in AppConstants.screenIds, labelled with its AppConstants.screenNames entry. A
 * tap passes that label to MainActivity.showFragment.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The report screens the user has rights to; a tap opens one through MainActivity.
 */
public class ReportsHome extends BaseFragment {
    /**
     * Compared as strings against the keys of AppConstants.screenNames and the entries of
     * screenIds.
     */
    private static final List<String> REPORT_IDS = Arrays.asList("1228", "1217", "1243", "1212", "1611", "1613",
            "1614", "1616", "1617", "1618", "1619");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView lvReport = (ListView) inflater.inflate(R.layout.fragment_list_report, container, false);
        setToolbarTitle(getString(R.string.REPORT_HOME));
        ArrayList<String> labels = new ArrayList<>();
        // Order follows screenNames' key iteration, not REPORT_IDS.
        for (String id : AppConstants.screenNames.keySet()) {
            if (REPORT_IDS.contains(id) && AppConstants.screenIds.contains(id)) {
                labels.add(AppConstants.screenNames.get(id));
            }
        }
        lvReport.setAdapter(new ArrayAdapter<>(lvReport.getContext(), android.R.layout.simple_list_item_1, labels));
        lvReport.setOnItemClickListener((parent, view, position, id) ->
                ((MainActivity) getActivity()).showFragment(labels.get(position), null, true));
        return lvReport;
    }
}
