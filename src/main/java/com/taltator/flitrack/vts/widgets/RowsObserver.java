/*
 * A screen subclasses this with onRows and passes the call's Observable to load, which subscribes
 * this observer itself. A DisposableObserver serves a single subscription, so each load needs a
 * new instance.
 */
package com.taltator.flitrack.vts.widgets;

import com.taltator.flitrack.vts.response.ApiResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a screen's rows: progress while the call runs off the main thread, then the rows of a
 * "SUCCESS" reply to onRows, or the error message for any other reply or a failed call. A screen keeps the
 * Disposable that load returns and disposes it when its view goes, so no reply reaches a screen that has gone.
 */
public abstract class RowsObserver<T> extends DisposableObserver<ApiResponse<ArrayList<T>>> {
    private final BaseActivity activity;

    public RowsObserver(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onRows(ArrayList<T> rows);

    public Disposable load(Observable<ApiResponse<ArrayList<T>>> call) {
        // The dialog is shown before subscribing, so it is up even if the reply comes at once;
        // onNext, onError or disposal each take it down again.
        activity.showProgress(true);
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> activity.showProgress(false))
                .subscribeWith(this);
    }

    @Override
    public void onNext(ApiResponse<ArrayList<T>> response) {
        activity.showProgress(false);
        // Example: a result of "SUCCESS" with null data still shows the error message, while an
        // empty list goes to onRows.
        if ("SUCCESS".equals(response.getResult()) && response.getData() != null) {
            onRows(response.getData());
        } else {
            activity.showErrorMessage();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showErrorMessage();
    }

    @Override
    public void onComplete() {
    }
}
