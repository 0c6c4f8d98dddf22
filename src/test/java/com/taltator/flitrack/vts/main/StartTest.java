/*
 * Resolves the launcher activity from the manifest through PackageManager, builds it under
 * Robolectric and checks that it is Activation with the server-name field and Activate button
 * visible. A click on Activate with the field empty must show the please_enter_server_name toast.
 * The println reports which activity was started.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.taltator.zivotrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host does: the manifest's launcher activity. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsActivationAndRefusesAnEmptyServerName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity picks the activity declared for MAIN with LAUNCHER in this package; its
        // class is loaded by name, so the test follows the manifest instead of naming Activation.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();

        assertTrue(activity instanceof Activation);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edActivationKey).getVisibility());
        View activate = activity.findViewById(R.id.btnActive);
        assertEquals(View.VISIBLE, activate.getVisibility());
        activate.performClick();
        // Read without waiting, so the empty-name check runs on click before any request is made.
        assertEquals(app.getString(R.string.please_enter_server_name), ShadowToast.getTextOfLatestToast());
        System.out.println("Started " + launcher.activityInfo.name + ": server name field and Activate button shown");
    }
}
