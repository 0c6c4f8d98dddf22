/*
 * Opens the alert report against a TrackingServer started for this test and checks how alerts are
 * grouped under day headers and how a delete reaches the server. The session's server URL is
 * pointed at the new server, and AppConfig.SERVEROBJECT is cleared before the report screen is
 * built. headers reads each adapter position's row through the layout manager, so it needs every
 * row laid out, which the tall h1200dp qualifier allows. The server is stopped after the test.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.flitrack.vts.main.TestSupport;
import com.taltator.flitrack.vts.models.NotificationItem;
import com.taltator.flitrack.vts.response.AppConfig;
import com.taltator.zivotrack.vts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import trackingserver.TrackingServer;

/**
 * The alert report: the user's alerts under one header a day ("Today", the date, one "Older"), and
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AlertReportTest {
    private TrackingServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The visible header of each row, null where the row shows none. */
    private static List<String> headers(RecyclerView list) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewByPosition returns null for a position that is not laid out, so this expects
            // every alert's row to be on screen.
            TextView header = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_header);
            // A hidden header counts as none, so a row that shares its day with the row above it
            // reads null.
            headers.add(header.getVisibility() == View.VISIBLE ? header.getText().toString() : null);
        }
        return headers;
    }

    @Test
    public void alertsShowUnderDayHeadersAndDeleteRemovesTheAlertOnTheServer() throws Exception {
        TestSupport.signIn("demo", "demo123");
        // a stand-in of its own, so the delete leaves the shared one's alerts as they were
        server = TrackingServer.start(0);
        TestSupport.session().setServerUrl(server.url());
        AppConfig.SERVEROBJECT = null;
        AlertReport report = Robolectric.buildActivity(AlertReport.class).setup().get();
        RecyclerView list = report.findViewById(R.id.rv_alerts);
        TestSupport.waitUntil(() -> list.getChildCount() == 5);
        ArrayList<NotificationItem> alerts = TestSupport.api().getNotifications("getNotifications", "11", "16")
                .blockingFirst().getData();
        // The third alert's date is formatted the way its header should show it, from its time in
        // milliseconds and in the default locale.
        String twoDaysAgo = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .format(new Date(Long.parseLong(alerts.get(2).getMillis())));
        // Five alerts give five rows: Today heads rows 0 and 1, the date two days back heads row
        // 2, and one Older header covers rows 3 and 4.
        assertEquals(Arrays.asList("Today", null, twoDaysAgo, "Older", null), headers(list));

        // a delete tap between a change and the next layout pass has no alert to delete
        View row = list.getLayoutManager().findViewByPosition(1);
        // After notifyDataSetChanged, the old row views have no valid adapter position until the
        // next layout, so the click on the kept view deletes nothing and all five items stay.
        list.getAdapter().notifyDataSetChanged();
        row.findViewById(R.id.img_delete).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        // Waits for a layout pass so that position 2 has a current view holder before its delete
        // is tapped.
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);

        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.img_delete).performClick();
        // Both the list and the server must drop to four alerts, so the delete is confirmed on the
        // server and not only on screen.
        TestSupport.waitUntil(() -> list.getChildCount() == 4 && TestSupport.api()
                .getNotifications("getNotifications", "11", "16").blockingFirst().getData().size() == 4);
        // With the alert from two days back gone, its date header goes too, which leaves Today and
        // a single Older header.
        assertEquals(Arrays.asList("Today", null, "Older", null), headers(list));
        for (NotificationItem alert : TestSupport.api().getNotifications("getNotifications", "11", "16").blockingFirst().getData()) {
            // No remaining alert may carry the deleted alert's id.
            assertFalse(alert.getNotificationId().equals(alerts.get(2).getNotificationId()));
        }
    }
}
