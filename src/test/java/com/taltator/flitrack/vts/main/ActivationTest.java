/*
 * Drives Activation and LoginActivity under Robolectric against the in-process TrackingServer from
 * TestSupport. Each test checks what the screen stores in AppSession and which screen it starts
 * next. The activate and login helpers open a fresh activity, fill its fields and click its submit
 * button. Replies arrive asynchronously, so checks wait through TestSupport.waitUntil, which idles
 * the main looper. Tests that replace the static ServerList.servers array rely on
 * restoreServerList to put the original back, because that field is shared by every later test in
 * the same JVM.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.taltator.flitrack.vts.ServerList;
import com.taltator.zivotrack.vts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Activation and login against the tracking-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * Port 1 on loopback normally has no listener, so a request to it fails with a connection
     * error; the fallback test uses it as a dead server.
     */
    private static final String DEAD_URL = "http://127.0.0.1:1/";
    /**
     * Cloned when each test instance is built, before the test body can reassign the field, so the
     * After hook restores the list as it stood at the start.
     */
    private final String[] servers = ServerList.servers.clone();

    @After
    public void restoreServerList() {
        ServerList.servers = servers;
    }

    /** Opens Activation on a new install, points it at the given URL and submits the name. */
    private Activation activate(String url, String serverName) {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        // Set after setup and before the click, so the activation request goes to this URL.
        TestSupport.session().setServerUrl(url);
        ((EditText) activation.findViewById(R.id.edActivationKey)).setText(serverName);
        activation.findViewById(R.id.btnActive).performClick();
        return activation;
    }

    private static void assertOpens(Activation activation, Class<?> screen) throws InterruptedException {
        // The start follows a server reply, so the helper waits for it first;
        // peekNextStartedActivity leaves the intent queued for nextStarted to consume and compare.
        TestSupport.waitUntil(() -> shadowOf(activation).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), TestSupport.nextStarted(activation));
    }

    @Test
    public void knownServerNameIsStoredAndLoginOpens() throws Exception {
        // The test expects a name with surrounding spaces and a different case still to be
        // accepted as a known server.
        Activation activation = activate(TestSupport.server().url(), " ZivoTrack ");
        assertOpens(activation, LoginActivity.class);
        assertTrue(TestSupport.session().isServerActivated());
        assertEquals(TestSupport.server().url(), TestSupport.session().getServerUrl());
        assertTrue(activation.isFinishing());
    }

    @Test
    public void unknownServerNameIsRefused() throws Exception {
        Activation activation = activate(TestSupport.server().url(), "nosuchserver");
        String invalid = activation.getString(R.string.invalid_server_name);
        TestSupport.waitUntil(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, TestSupport.session().isServerActivated());
    }

    @Test
    public void deadServerFallsBackToTheNextUrlsAndGivesUpAfterTheLast() throws Exception {
        // The dead URL fails first, the live server is the next entry in the list, and
        // LoginActivity opens.
        ServerList.servers = new String[]{DEAD_URL, TestSupport.server().url()};
        assertOpens(activate(DEAD_URL, "zivotrack"), LoginActivity.class);

        // Reset so the second call goes through activation again instead of being sent straight to
        // login, as an activated install is in activatedInstallGoesStraightToLogin.
        TestSupport.session().setServerActivated(false);
        ServerList.servers = new String[]{DEAD_URL, DEAD_URL};
        Activation activation = activate(DEAD_URL, "zivotrack");
        String wrong = activation.getString(R.string.oops_something_wrong_server);
        TestSupport.waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // When every URL has failed, the session's server URL is put back to the
        // default_server_url resource.
        assertEquals(activation.getString(R.string.default_server_url), TestSupport.session().getServerUrl());

        // the next try starts again from the first fallback URL
        ServerList.servers = new String[]{TestSupport.server().url()};
        // With the session URL dead again, reaching LoginActivity can only come from the new
        // one-entry list.
        TestSupport.session().setServerUrl(DEAD_URL);
        activation.findViewById(R.id.btnActive).performClick();
        assertOpens(activation, LoginActivity.class);
    }

    @Test
    public void activatedInstallGoesStraightToLogin() throws Exception {
        // activate() only writes server info to the session; Activation is expected to see it
        // during setup and start LoginActivity without a click, so no wait is used.
        TestSupport.activate();
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(activation));
    }

    /** Types the credentials into LoginActivity and submits them. */
    private LoginActivity login(String userName, String password) throws Exception {
        // LoginActivity needs an activated install so it has a server URL to send the credentials
        // to.
        TestSupport.activate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void goodLoginFillsTheSessionAndOpensTheMainScreen() throws Exception {
        LoginActivity login = login("demo", "demo123");
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
        // These values come from the TrackingServer's reply for the demo account, copied into the
        // session by LoginActivity.
        assertEquals("11", TestSupport.session().getUserId());
        assertEquals("key-demo-11", TestSupport.session().getApiKey());
        assertTrue(TestSupport.session().getScreenIds().contains("1611"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() throws Exception {
        LoginActivity login = login("demo", "wrong");
        // The expected text is the server's message, not a string resource, so the reply's message
        // is shown as given.
        TestSupport.waitUntil(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no screen was started after the refused login.
        assertEquals(null, TestSupport.nextStarted(login));

        ((EditText) login.findViewById(R.id.edPassword)).setText("");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
    }
}
