package com.taltator.flitrack.vts.response;

import android.content.Context;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.zivotrack.vts.R;

/**
 * The server the app talks to, and the cached service for it.
 */
public class AppConfig {
    public static String SERVER_URL;
    public static ApiService SERVEROBJECT;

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
