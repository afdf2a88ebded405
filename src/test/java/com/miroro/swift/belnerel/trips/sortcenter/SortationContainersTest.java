package com.miroro.swift.belnerel.trips.sortcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.miroro.sparkdriver.R;

import java.util.ArrayList;
import java.util.List;

import app.belnerel.removecontainer.RemoveContainerFragment;
import app.pribelor.presenter.PribeLorFragment;
import app.trip.progress.ui.TripProgressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The containers of a sortation driver's DDU_SC stop: a container scanned at the stop joins it on
 * the server stand-in and the stop lists it, one removed leaves it, and a container or a removal
 * the server refuses shows an error.
 */
@RunWith(RobolectricTestRunner.class)
public class SortationContainersTest extends SortCenterStandInTest {

    @Test
    public void atHerStopSheAddsAScannedContainerAndRemovesOne() {
        RemoveContainerFragment remove = openContainersOfFirstStop("C-1829");
        int lines = firstStopLines("trp-1802").size();
        RecyclerView containers = remove.getView().findViewById(R.id.containerRemoveListView);
        containers.getChildAt(0).findViewById(R.id.containerRemoveView).performClick();
        clickInSheet((SortCenterActivity) remove.getActivity(), R.id.removeButton);
        waitFor(() -> firstStopLines("trp-1802").size() == lines - 1);
        // the stop's containers as the server holds them now
        TextView count = remove.getView().findViewById(R.id.totalScannedContainerNumberView);
        waitFor(() -> String.valueOf(lines - 1).equals(count.getText().toString()));
    }

    @Test
    public void aRemovalTheServerRefusesShowsTheError() {
        RemoveContainerFragment remove = openContainersOfFirstStop("C-1830");
        // the server no longer holds the first container shown
        String first = remove.presenter.currentTask.getOrderLines().get(0).getId();
        JsonArray lines = firstStopLines("trp-1802");
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (first.equals(lines.get(i).getAsJsonObject().get("id").getAsString())) {
                lines.remove(i);
            }
        }
        RecyclerView containers = remove.getView().findViewById(R.id.containerRemoveListView);
        containers.getChildAt(0).findViewById(R.id.containerRemoveView).performClick();
        clickInSheet((SortCenterActivity) remove.getActivity(), R.id.removeButton);
        waitFor(() -> remove.getString(R.string.network_error).equals(snackbarText(remove.getActivity())));
    }

    @Test
    public void twoNewContainersScannedAtHerStopAreListedThereAndARefusedOneShowsTheError() {
        SortCenterActivity sortCenter = openTrip("pia.holm@example.com", "Sort#4545", 1);
        PribeLorFragment stop = arriveAtFirstStop(sortCenter);
        RecyclerView stopList = stop.getView().findViewById(R.id.belnerelStopList);
        // she stays at her stop, which lists each new container once the server holds it
        scan(stop, "X-4521");
        waitFor(() -> listedAsHeld(stopList, 4));
        scan(stop, "X-4522");
        waitFor(() -> listedAsHeld(stopList, 5));
        assertEquals("X-4522", firstStopLines("trp-4501").get(4).getAsJsonObject().get("lineId").getAsString());
        assertEquals("LOADED", firstStopLines("trp-4501").get(4).getAsJsonObject().get("lineStatus").getAsString());
        assertNull(findInSheets(sortCenter.getSupportFragmentManager(), R.id.checkoutReviewTitle));

        // the trip has gone to another driver: the server refuses the next container
        trip("trp-4501").addProperty("driverUserId", "drv-1801");
        scan(stop, "X-4523");
        waitFor(() -> stop.getString(R.string.network_error).equals(snackbarText(sortCenter)));
        assertEquals(5, firstStopLines("trp-4501").size());
    }

    @Test
    public void aCameraPermissionRequestSheCancelsLeavesHerAtHerStop() {
        SortCenterActivity sortCenter = openTrip(2);
        PribeLorFragment stop = arriveAtFirstStop(sortCenter);
        // the system answers a permission request that is cancelled with no results
        stop.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[0]);
        idle(100);
        assertSame(stop, sortCenter.getSupportFragmentManager().findFragmentById(R.id.sort_center_content_frame));
    }

    /** Whether the stop's row lists the containers of trp-4501's stop as the server holds them, that many. */
    private static boolean listedAsHeld(RecyclerView stopList, int count) {
        List<String> held = new ArrayList<>();
        firstStopLines("trp-4501").forEach(line -> held.add(stopList.getContext().getString(R.string.container_id, line.getAsJsonObject().get("lineId").getAsString())));
        List<String> shown = new ArrayList<>();
        RecyclerView containers = stopList.getChildAt(0).findViewById(R.id.containerListView);
        for (int i = 0; i < containers.getChildCount(); i++) {
            shown.add(((TextView) containers.getChildAt(i).findViewById(R.id.containerValueView2)).getText().toString());
        }
        return held.size() == count && held.equals(shown);
    }

    /** Arrives at the trip's first stop from the trip's progress, and waits for the stop to be listed. */
    private static PribeLorFragment arriveAtFirstStop(SortCenterActivity sortCenter) {
        TripProgressFragment progress = waitForStep(sortCenter, TripProgressFragment.class);
        RecyclerView stops = progress.getView().findViewById(R.id.taskListView);
        waitFor(() -> stops.getChildCount() > 1);
        swipe(stops.getChildAt(1).findViewById(R.id.btnAtDestination));
        PribeLorFragment stop = waitForStep(sortCenter, PribeLorFragment.class);
        RecyclerView stopList = stop.getView().findViewById(R.id.belnerelStopList);
        waitFor(() -> stopList.getChildCount() > 0);
        return stop;
    }

    /** Scans the container at the trip's first stop and opens the stop's containers to edit them. */
    private static RemoveContainerFragment openContainersOfFirstStop(String scanned) {
        SortCenterActivity sortCenter = openTrip(2);
        // she scans once her stop is listed
        PribeLorFragment stop = arriveAtFirstStop(sortCenter);
        RecyclerView stopList = stop.getView().findViewById(R.id.belnerelStopList);
        int lines = firstStopLines("trp-1802").size();
        scan(stop, scanned);
        waitFor(() -> firstStopLines("trp-1802").size() == lines + 1);
        assertEquals(scanned, firstStopLines("trp-1802").get(lines).getAsJsonObject().get("lineId").getAsString());
        assertEquals("LOADED", firstStopLines("trp-1802").get(lines).getAsJsonObject().get("lineStatus").getAsString());
        stopList.getChildAt(0).findViewById(R.id.editContainerHeadingView).performClick();
        RemoveContainerFragment remove = waitForStep(sortCenter, RemoveContainerFragment.class);
        RecyclerView containers = remove.getView().findViewById(R.id.containerRemoveListView);
        waitFor(() -> containers.getChildCount() > 0);
        return remove;
    }
}
