/*
 * Static helpers shared by the main-screen tests: one lazily started TrackingServer reused by
 * every test in the JVM, access to AppSession, and setup of an activated and signed-in install
 * through the app's own ApiService and LoginActivity.storeLogin. activate must run before anything
 * calls the server, since it points the session at the server's URL; signIn calls it itself.
 * waitUntil is how tests meet asynchronous replies: it idles the main looper repeatedly until a
 * condition holds or ten seconds pass.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.response.ApiService;
import com.taltator.flitrack.vts.response.AppConfig;
import com.taltator.zivotrack.vts.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import trackingserver.TrackingServer;

/**
 * Shared test steps: the tracking-server stand-in started in-process, an activated install signed in as the
 * app does it, and waiting for replies that arrive on the main looper.
 */
public final class TestSupport {
    /**
     * Started on first use and never stopped, so all tests share one server and whatever state it
     * keeps.
     */
    private static TrackingServer server;

    public static TrackingServer server() throws IOException {
        if (server == null) {
            server = TrackingServer.start(0);
        }
        return server;
    }

    public static AppSession session() {
        return AppSession.getInstance(RuntimeEnvironment.getApplication());
    }

    /** An install whose server name was activated against the stand-in. */
    public static void activate() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so no server object held statically from an earlier test carries over into this
        // one.
        AppConfig.SERVEROBJECT = null;
        session().setServerUrl(server().url());
        session().saveServerInfo("zivotrack", "zivotrack", "127.0.0.1", "");
        session().setPackageName(app.getPackageName());
    }

    public static ApiService api() {
        // Builds a LoginActivity only to the created state to borrow its ApiService, so requests
        // go through the same client the app uses.
        return Robolectric.buildActivity(LoginActivity.class).create().get().getApiService();
    }

    /** Signs the user in through the stand-in and fills the session as LoginActivity does. */
    public static void signIn(String userName, String password) throws IOException {
        activate();
        // blockingFirst waits on the test thread for the reply, unlike the activity flows, which
        // need waitUntil.
        ApiResponse<ArrayList<LoginDetail>> reply = api().login("doLogin", userName, password, "", null, "2.6.12",
                "com.taltator.zivotrack.vts", "android", false, false, null, null, null, 0, null, "16").blockingFirst();
        // Storing through LoginActivity's own method keeps the session fields the same as after a
        // real login.
        LoginActivity.storeLogin(session(), userName, password, reply);
    }

    /** The class name of the screen the activity started next, or null. */
    public static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each start is returned once
        // and the next call moves on to the following one or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A short tap on the overlay's handle. The drawable that the release loads is loaded once before, so the
     * release follows the press within the 100 ms that make a tap.
     */
    public static void tapOverlay(MainActivity main) {
        ContextCompat.getDrawable(main, R.drawable.shadow_layout);
        View handle = main.findViewById(R.id.iv_move_frame);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, because the looper's own clock does not advance with idle().
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads, such as the network client, time to post their
            // replies to the main looper.
            Thread.sleep(10);
        }
        // The condition is checked once more, so a timeout fails with this message instead of
        // letting the test carry on.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
