/*
 * Writes a debug log line each time the observed lifecycle reaches ON_START or ON_STOP. The
 * annotations route those events to the two methods, and the class keeps no state.
 */
package com.taltator.flitrack.vts.extra;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.util.Log;

/**
 * Logs when the app goes to the foreground and to the background.
 */
public class ForegroundBackgroundListener implements LifecycleObserver {

    /**
     * One tag for both messages, so they can be filtered together in logcat.
     */
    private static final String TAG = "ForegroundBackground";

    public ForegroundBackgroundListener(Context context) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d(TAG, "App went to the foreground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        Log.d(TAG, "App went to the background");
    }
}
