/*
 * These tests open the signed-in driver's inbox from home and check its rows, the server's unread
 * count and the details screen. The first opens a message and expects it to be marked read. The
 * second stops the server after the list loads, so marking it read fails, and expects the message
 * to open anyway with its unread dot still shown. openInbox is the shared setup for both. The
 * finally block starts a new server on the default port so the server field points at a running
 * one whatever the assertions do.
 */
package app.inapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;
import standin.server.StubServer;

/**
 * The notifications inbox of the signed-in driver as the home screen hosts it, against the server
 * stand-in's messages: the list, and a message opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest extends StandInTest {

    @Test
    public void inboxListsTheDriversMessagesAndOpeningOneMarksItRead() {
        HomeActivity home = openInbox();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // dana's two messages, not another driver's
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New offers near Northgate", rowTitle(list, 0));
        assertEquals("Weekly earnings ready", rowTitle(list, 1));
        // Exactly one of the two messages is unread before any is opened.
        assertEquals(1, server.store().unreadNotifications("drv-1001", "PUSH"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        // A one-element array holds the intent because the lambda can only capture effectively
        // final locals. The loop stores the intent as soon as one is started.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // Opening the message made the server count it as read.
        assertEquals(0, server.store().unreadNotifications("drv-1001", "PUSH"));
        idle(100);
        // The read row hides its dot with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dotview).getVisibility());
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, next[0]).setup().get();
        assertEquals("New offers near Northgate", ((TextView) details.findViewById(R.id.notificationTitle)).getText().toString());
        assertEquals("Two blocks are open for tomorrow morning.", ((TextView) details.findViewById(R.id.notificationBody)).getText().toString());
    }

    @Test
    public void aMessageWhoseReceiptFailsStillOpensAndStaysUnread() throws IOException {
        server.store().find("notifications", "id", "ntf-301").addProperty("isRead", false);
        HomeActivity home = openInbox();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The server is stopped only after the list has loaded, so only the read-receipt call
        // fails.
        server.stop();
        try {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
            // The details intent carries the Message as a parcelable extra keyed by its class
            // name.
            assertEquals("ntf-301", next[0].<Message>getParcelableExtra(Message.class.getName()).getId());
            idle(100);
            // With the receipt failed, the dot stays visible and the message still counts as
            // unread.
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dotview).getVisibility());
        } finally {
            server = StubServer.start(StubServer.DEFAULT_PORT);
        }
    }

    /** Signs the seeded driver in, opens the home screen it is routed to and its notification center. */
    private static HomeActivity openInbox() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        // The notification center is requested straight from the activity rather than through a
        // tap.
        home.onNotificationsRequested();
        // The recyclerView and its adapter may not exist yet, so both are checked for null before
        // rows are counted.
        waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        idle(100);
        return home;
    }

    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notificationTitle)).getText().toString();
    }
}
