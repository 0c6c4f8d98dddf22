package com.taltator.flitrack.vts.widgets;

import com.taltator.flitrack.vts.response.ApiResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a screen's rows: progress while the call runs off the main thread, then the rows of a
 * "SUCCESS" reply to onRows, or the error message for any other reply or a failed call.
 */
public abstract class RowsObserver<T> implements Observer<ApiResponse<ArrayList<T>>> {
    private final BaseActivity activity;

    public RowsObserver(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onRows(ArrayList<T> rows);

    public void load(Observable<ApiResponse<ArrayList<T>>> call) {
        activity.showProgress(true);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<ArrayList<T>> response) {
        activity.showProgress(false);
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
