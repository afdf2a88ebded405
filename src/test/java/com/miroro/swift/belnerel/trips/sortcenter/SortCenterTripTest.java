/*
 * Tests a sortation driver opening a trip from the sort-center home and the sort center the home
 * hands her to. Each test signs a driver in, waits for the home's list, clicks a trip row and
 * takes the intent the home launched. Two tests then edit that trip in the server's store before
 * building SortCenterActivity from the intent, so the sort center loads the trip as edited. They
 * check the start's effect on the trip's tasks and the progress screen, that completing pickups
 * shows the loading and moves the stop on to its drop-off, and that a delivered stop leaves the
 * more-options sheet collapsed.
 */
package com.miroro.swift.belnerel.trips.sortcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.home.BelnerelHomeActivity;

import app.trip.progress.ui.TripProgressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/**
 * The sortation driver starts her DDU_SC trip from the sort-center home: its tasks go en route to
 * pickup on the server stand-in, and the sort center opens on the trip's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class SortCenterTripTest extends StandInTest {

    @Test
    public void startingASortCenterTripOpensTheSortCenterOnItsProgress() {
        network(true);
        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, signInFromLauncher("noor.vance@example.com", "Sort#5566")).setup().get();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle(1000);
        // the first trip under the header is the DDU_SC one (trp-721)
        list.getChildAt(1).findViewById(R.id.tripButton).performClick();
        Intent next = waitForNextActivity(home);
        assertEquals(SortCenterActivity.class.getName(), next.getComponent().getClassName());
        // By the time the home has launched the sort center, every task of the started trip must
        // already carry ENROUTE_TO_PICKUP in the store.
        for (JsonElement task : server.store().find("trips", "tripId", "trp-721").getAsJsonArray("deliveryTasks")) {
            assertEquals("ENROUTE_TO_PICKUP", task.getAsJsonObject().get("deliveryStatus").getAsString());
        }

        SortCenterActivity sortCenter = Robolectric.buildActivity(SortCenterActivity.class, next).setup().get();
        // The content frame is empty until the sort center picks its first step, so the test waits
        // for a fragment before asserting its type.
        waitFor(() -> sortCenter.getSupportFragmentManager().findFragmentById(R.id.sort_center_content_frame) != null);
        assertTrue(sortCenter.getSupportFragmentManager().findFragmentById(R.id.sort_center_content_frame) instanceof TripProgressFragment);
        // presenter and currentTrip are read directly, which works because the test shares the
        // activity's package.
        assertEquals("trp-721", sortCenter.presenter.currentTrip.getTripId());
        RecyclerView stops = sortCenter.findViewById(R.id.taskListView);
        waitFor(() -> stops.getAdapter().getItemCount() > 0);
        // the pending stops' header and the trip's two stops, as the server holds the trip now
        assertEquals(3, stops.getAdapter().getItemCount());
    }

    @Test
    public void completingHerPickupsShowsTheLoadingWhileHerStopGoesOnToItsDropOff() {
        network(true);
        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, signInFromLauncher("pia.holm@example.com", "Sort#4545")).setup().get();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        // More than one item means the header and at least one trip are listed, so child 1 is a
        // trip row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        idle(1000);
        list.getChildAt(1).findViewById(R.id.tripButton).performClick();
        Intent next = waitForNextActivity(home);
        // her stop's containers are loaded: the server has its pickup done
        JsonObject trip = server.store().find("trips", "tripId", "trp-4501");
        // These statuses are set after the click but before the sort center is built, so it loads
        // the trip with its pickup done.
        for (JsonElement task : trip.getAsJsonArray("deliveryTasks")) {
            task.getAsJsonObject().addProperty("deliveryStatus", "DISPATCHED");
        }

        SortCenterActivity sortCenter = Robolectric.buildActivity(SortCenterActivity.class, next).setup().get();
        RecyclerView stops = sortCenter.findViewById(R.id.taskListView);
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() > 1);
        View loading = sortCenter.findViewById(R.id.loadingProgressBar);
        assertEquals(View.GONE, loading.getVisibility());
        // The visibility is read right after the click with no idle, so the loading must show
        // before the request's answer is handled.
        sortCenter.findViewById(R.id.btnCompleteTrip).performClick();
        // the loading shows while the request runs
        assertEquals(View.VISIBLE, loading.getVisibility());
        JsonObject task = trip.getAsJsonArray("deliveryTasks").get(0).getAsJsonObject();
        // The test polls the task object it fetched earlier, so it expects the server to update
        // that same object rather than replace it.
        waitFor(() -> "ENROUTE_TO_DROPOFF".equals(task.get("deliveryStatus").getAsString()));
    }

    @Test
    public void withHerStopDeliveredTheProgressKeepsItsMoreOptionsSheetCollapsed() {
        network(true);
        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, signInFromLauncher("i18.sort@example.com", "Sort#1818")).setup().get();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        // The test clicks row 2, so it waits for more than two items: the header and both of her
        // trips.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        idle(1000);
        // her DDU_SC trip (trp-1802), its one stop delivered on the server
        list.getChildAt(2).findViewById(R.id.tripButton).performClick();
        Intent next = waitForNextActivity(home);
        // The stop is marked delivered only after the click, so the start goes through first and
        // the sort center then loads the delivered stop.
        server.store().find("trips", "tripId", "trp-1802").getAsJsonArray("deliveryTasks").get(0).getAsJsonObject().addProperty("deliveryStatus", "DELIVERED");

        SortCenterActivity sortCenter = Robolectric.buildActivity(SortCenterActivity.class, next).setup().get();
        RecyclerView stops = sortCenter.findViewById(R.id.taskListView);
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() > 0);
        // The idle lets the sheet settle into its state before that state is read.
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sortCenter.findViewById(R.id.moreOptionsBtmSheet)).getState());
    }
}
