/*
 * Base for screens that list one row per vehicle for the current day and narrow the list by typed
 * text. onCreate builds the list, asks the subclass for its adapter, then requests the day's rows
 * through load and hands the reply to setItems. Each keystroke in the search field goes to the
 * adapter's Filter. The adapter field is set before the request starts, because the reply callback
 * writes into it.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filterable;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.RowsObserver;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * A per-vehicle summary for today in a list; the search field filters it through the adapter's
 * filter.
 */
public abstract class SearchSummaryActivity<T, A extends RecyclerView.Adapter & Filterable> extends BaseActivity
        implements TextWatcher {
    private A adapter;

    protected abstract int getTitleRes();

    protected abstract A createAdapter();

    protected abstract Observable<ApiResponse<ArrayList<T>>> load(String fromDate, String toDate);

    protected abstract void setItems(A adapter, ArrayList<T> rows);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_summary);
        setupToolbar();
        setupActionBar();
        setToolbarTitle(getString(getTitleRes()));
        RecyclerView rvSummary = findViewById(R.id.rv_summary);
        rvSummary.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        rvSummary.setAdapter(adapter);
        ((EditText) findViewById(R.id.edSearch)).addTextChangedListener(this);
        // The timestamp is read once and given to both DateUtils calls, so the two bounds come
        // from the same instant.
        long now = System.currentTimeMillis();
        new RowsObserver<T>(this) {
            @Override
            public void onRows(ArrayList<T> rows) {
                setItems(adapter, rows);
            }
        }.load(load(DateUtils.getFromDateString(now), DateUtils.getToDateString(now)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so the list is filtered again per keystroke; clearing the field
        // passes empty text.
        adapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
