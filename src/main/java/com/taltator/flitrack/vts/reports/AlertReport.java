/*
 * Loads the user's alerts once in onCreate and shows them through NotificationAdapter, which calls
 * onDelete when a row is removed. The fetched list is kept in items, and the same list object is
 * handed to the adapter, so an adapter position indexes it here too. A delete is sent on an IO
 * thread and its result is observed on the main thread. A failure shows the error message but does
 * not restore the row.
 */
package com.taltator.flitrack.vts.reports;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taltator.flitrack.vts.adapters.NotificationAdapter;
import com.taltator.flitrack.vts.models.NotificationItem;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.RowsObserver;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's alerts under their date headers; deleting one removes it on the server too.
 */
public class AlertReport extends BaseActivity implements NotificationAdapter.DeleteListener {
    private RecyclerView rvAlerts;
    /**
     * Starts empty so the field is never null before the fetch ends. It is replaced as a whole
     * when the rows arrive.
     */
    private ArrayList<NotificationItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_report);
        setupToolbar();
        setupActionBar();
        setToolbarTitle(getString(R.string.ALERT));
        rvAlerts = findViewById(R.id.rv_alerts);
        rvAlerts.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set only inside onRows, so the recycler view has no adapter, and so no
        // rows, until the reply arrives.
        new RowsObserver<NotificationItem>(this) {
            @Override
            public void onRows(ArrayList<NotificationItem> rows) {
                items = rows;
                rvAlerts.setAdapter(new NotificationAdapter(AlertReport.this, items, AlertReport.this));
            }
        }.load(getApiService().getNotifications("getNotifications", getSession().getUserId(), getSession().getProjectId()));
    }

    /**
     * Called before the adapter removes the row, so the position still points at the alert.
     */
    @Override
    public void onDelete(int adapterPos) {
        // The id is read from items at once, before the request runs, so later changes to the list
        // cannot alter which alert is deleted.
        getApiService().deleteNotification("deleteNotification", getSession().getUserId(), items.get(adapterPos).getNotificationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListResponse>() {
                    // The Disposable is not kept, so the delete is never cancelled when the
                    // activity closes.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ListResponse response) {
                        // A reply that arrives but reports failure is handled like a network
                        // error.
                        if (!response.isSuccess()) {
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
    }
}
