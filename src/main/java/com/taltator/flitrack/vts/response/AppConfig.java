/*
 * Keeps one lazily built Retrofit service for the server URL stored in AppSession. resetServer
 * writes the default URL back to the session and drops the cached service, so the next
 * getApiService call builds a fresh one against that URL. Both fields are public and static, so a
 * caller may put its own service in SERVEROBJECT, and getApiService then returns it unchanged.
 */
package com.taltator.flitrack.vts.response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.zivotrack.vts.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server the app talks to, and the cached service for it.
 */
public class AppConfig {
    public static String SERVER_URL;
    public static ApiService SERVEROBJECT;

    /**
     * The service for the stored server URL, built again once SERVEROBJECT is dropped. Call
     * callbacks come on the main looper, on a device and under Robolectric alike.
     */
    public static ApiService getApiService(Context context) {
        // Only a null cache triggers a rebuild, so a URL changed in the session alone is not
        // picked up until resetServer or a caller clears SERVEROBJECT.
        if (SERVEROBJECT == null) {
            SERVER_URL = AppSession.getInstance(context).getServerUrl();
            SERVEROBJECT = new Retrofit.Builder()
                    .baseUrl(SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return SERVEROBJECT;
    }

    /**
     * Back to the default activation server: the stored URL is reset, the activation flag cleared
     * and the cached service dropped.
     */
    public static void resetServer(Context context) {
        SERVER_URL = context.getString(R.string.default_server_url);
        AppSession session = AppSession.getInstance(context);
        session.setServerUrl(SERVER_URL);
        session.setServerActivated(false);
        SERVEROBJECT = null;
    }
}
