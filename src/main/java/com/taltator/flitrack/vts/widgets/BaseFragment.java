/*
 * Forwards each call to the hosting activity, so the fragment shares that activity's progress
 * dialog, toasts, title, service and session. Every method casts getActivity, so it may only be
 * called while the fragment is attached to a BaseActivity.
 */
package com.taltator.flitrack.vts.widgets;

import android.support.v4.app.Fragment;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.response.ApiService;

/**
 * A screen inside MainActivity; it reaches the shared parts through its activity.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public ApiService getApiService() {
        return getBaseActivity().getApiService();
    }

    public AppSession getSession() {
        return getBaseActivity().getSession();
    }

    public void showProgress(boolean show) {
        getBaseActivity().showProgress(show);
    }

    public void showErrorMessage() {
        getBaseActivity().showErrorMessage();
    }

    public void showToast(String message) {
        getBaseActivity().showToast(message);
    }

    public void setToolbarTitle(String title) {
        getBaseActivity().setToolbarTitle(title);
    }
}
