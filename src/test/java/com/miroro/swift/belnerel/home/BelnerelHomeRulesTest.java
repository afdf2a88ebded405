/*
 * Tests what the sort-center home does when a signed-in sortation driver clicks a trip's button.
 * Each test edits trip statuses in the server's store before the home opens, so the home lists the
 * trips as edited. The first test marks one trip started and another completed. It then checks the
 * list, the resume label, the hand-off to the sort center and that the started trip's tasks were
 * not posted again. The second test turns the network off and checks that the click shows the
 * network error and starts nothing.
 */
package com.miroro.swift.belnerel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** The sort-center home's rules for starting a trip: a started trip resumes, none starts offline. */
@RunWith(RobolectricTestRunner.class)
public class BelnerelHomeRulesTest extends StandInTest {

    @Test
    public void aTripTheServerHasStartedIsTheCurrentOneAndResumesWithoutPostingItsTasksAgain() {
        network(true);
        server.store().find("trips", "tripId", "trp-721").addProperty("status", "ENROUTE_TO_PICKUP");
        // a completed trip is not listed
        server.store().find("trips", "tripId", "trp-722").addProperty("status", "COMPLETED");
        BelnerelHomeActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        // Two items are the header and the one trip still listed. Child 0 is the header and child
        // 1 is that trip's row.
        assertEquals(2, list.getAdapter().getItemCount());
        Button button = list.getChildAt(1).findViewById(R.id.tripButton);
        assertEquals(home.getString(R.string.home_resume_trip), button.getText().toString());
        button.performClick();
        Intent next = waitForNextActivity(home);
        assertEquals(SortCenterActivity.class.getName(), next.getComponent().getClassName());
        // A start posts ENROUTE_TO_PICKUP onto every task, as SortCenterTripTest shows. So no task
        // carrying deliveryStatus means resuming sent no start.
        for (JsonElement task : server.store().find("trips", "tripId", "trp-721").getAsJsonArray("deliveryTasks")) {
            assertFalse(task.getAsJsonObject().has("deliveryStatus"));
        }
    }

    @Test
    public void offlineATripDoesNotStartAndTheNetworkErrorShows() {
        network(false);
        // RECEIVED and ASSIGNED leave neither trip started, so clicking one needs the server,
        // which is unreachable with the network off.
        server.store().find("trips", "tripId", "trp-721").addProperty("status", "RECEIVED");
        server.store().find("trips", "tripId", "trp-722").addProperty("status", "ASSIGNED");
        BelnerelHomeActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        list.getChildAt(1).findViewById(R.id.tripButton).performClick();
        assertEquals(home.getString(R.string.network_error), snackbarText(home));
        // A null next-started activity means the click launched nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static BelnerelHomeActivity openHome() {
        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, signInFromLauncher("noor.vance@example.com", "Sort#5566")).setup().get();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        // The adapter is set and filled only once the trips arrive. The idle lets rows lay out so
        // the tests' getChildAt(1) finds a row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle(1000);
        return home;
    }
}
