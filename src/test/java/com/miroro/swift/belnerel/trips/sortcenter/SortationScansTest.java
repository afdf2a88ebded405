package com.miroro.swift.belnerel.trips.sortcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import app.belnerel.doorscan.DockDoorScanFragment;
import app.belnerel.scan.deliver.ScanDeliverFragment;
import app.belnerel.trip.BelnerelPickupFragment;
import app.pribelor.presenter.ManifestReviewFragment;
import app.pribelor.presenter.PribeLorFragment;
import app.trip.progress.ui.TripProgressFragment;
import belnerel.authorization.AuthorizationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A sortation driver's SC_DDU trip from the sort-center home, each step reaching the server
 * stand-in: she arrives, docks at the trip's door, loads its containers (one wrong barcode among
 * them), checks out and departs, and at her first stop scans its containers to deliver them and
 * completes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SortationScansTest extends SortCenterStandInTest {

    @Test
    public void sheDocksLoadsAndDeliversAndTheServerHoldsEachLinesStatus() {
        SortCenterActivity sortCenter = openTrip(1);
        BelnerelPickupFragment pickup = waitForStep(sortCenter, BelnerelPickupFragment.class);
        // she swipes once the trip has loaded: its pickup's address shows
        TextView address = pickup.getView().findViewById(R.id.storeAddressView);
        waitFor(() -> address.getText().length() > 0);
        swipe(pickup.getView().findViewById(R.id.btnConfirmArrival));
        AuthorizationFragment authorization = waitForStep(sortCenter, AuthorizationFragment.class);
        assertEquals("ARRIVED_AT_STORE", trip("trp-1801").get("status").getAsString());
        swipe(authorization.getView().findViewById(R.id.btnProceed));

        // the door's barcode, once the door shows: the good scan's sound plays and the door scan is done
        DockDoorScanFragment dock = waitForStep(sortCenter, DockDoorScanFragment.class);
        TextView door = dock.getView().findViewById(R.id.doorInfoView).findViewById(R.id.value);
        waitFor(() -> "S8".equals(door.getText().toString()));
        // a door not hers first: the sheet names the door she scanned, and does not send her there
        scan(dock, "S9");
        assertEquals("Door S9 is not your dock door.", ((TextView) findInSheets(sortCenter.getSupportFragmentManager(), R.id.errorSheetMessage)).getText().toString());
        assertEquals("ARRIVED_AT_STORE", trip("trp-1801").get("status").getAsString());
        clickInSheet(sortCenter, R.id.okButton);
        scan(dock, "S8");
        waitFor(() -> "DOOR_SCAN_COMPLETED".equals(trip("trp-1801").get("status").getAsString()));
        clickInSheet(sortCenter, R.id.okButton);

        // once the trip's stops are listed, a barcode of no container of the trip, then the trip's three containers
        PribeLorFragment load = waitForStep(sortCenter, PribeLorFragment.class);
        RecyclerView loadStops = load.getView().findViewById(R.id.belnerelStopList);
        waitFor(() -> loadStops.getChildCount() > 0);
        scan(load, "C-9999");
        scan(load, "C-1811");
        scan(load, "C-1812");
        scan(load, "C-1813");
        waitFor(() -> "LOADED".equals(lineStatus("trp-1801", "ol-1813")));
        assertEquals("LOADED", lineStatus("trp-1801", "ol-1811"));
        assertEquals("LOADED", lineStatus("trp-1801", "ol-1812"));
        assertEquals("FAILED", trip("trp-1801").getAsJsonArray("failedScans").get(0).getAsJsonObject().get("eventStatus").getAsString());
        assertEquals("C-9999", trip("trp-1801").getAsJsonArray("failedScans").get(0).getAsJsonObject().get("lineId").getAsString());
        // all three counted on her screen
        TextView scanned = load.getView().findViewById(R.id.totalContainersScannedView);
        waitFor(() -> load.getString(R.string.scanned_container_count, 3, 3).equals(scanned.getText().toString()));
        // she confirms the scanned container's sheet: with nothing left to load, Complete shows
        clickInSheet(sortCenter, R.id.okButton);
        assertEquals(View.VISIBLE, load.getView().findViewById(R.id.btnInsertCode).getVisibility());

        // all loaded: to the checkout desk, which approves the load, and she departs
        load.getView().findViewById(R.id.btnInsertCode).performClick();
        waitFor(() -> "APPROVAL_REQUESTED".equals(trip("trp-1801").get("status").getAsString()));
        trip("trp-1801").addProperty("status", "APPROVED");
        clickInSheet(sortCenter, R.id.btnDismiss);
        ManifestReviewFragment review = waitForStep(sortCenter, ManifestReviewFragment.class);
        waitFor(() -> review.getString(R.string.approved_to_depart).equals(((TextView) review.getView().findViewById(R.id.tripStatusView)).getText().toString()));
        swipe(review.getView().findViewById(R.id.btnProceed));
        waitFor(() -> "DISPATCHED".equals(trip("trp-1801").get("status").getAsString()));

        // at the first stop, once its address shows, she scans a container to deliver it
        TripProgressFragment progress = waitForStep(sortCenter, TripProgressFragment.class);
        RecyclerView stops = progress.getView().findViewById(R.id.taskListView);
        waitFor(() -> stops.getChildCount() > 1);
        swipe(stops.getChildAt(1).findViewById(R.id.btnAtDestination));
        ScanDeliverFragment deliver = waitForStep(sortCenter, ScanDeliverFragment.class);
        TextView stop = deliver.getView().findViewById(R.id.stopLocationView);
        waitFor(() -> stop.getText().length() > 0);
        scan(deliver, "C-1811");
        waitFor(() -> "DELIVERED".equals(lineStatus("trp-1801", "ol-1811")));
        assertEquals("LOADED", lineStatus("trp-1801", "ol-1812"));

        // its other container too, then, both counted on her screen, Complete stop: the stop leaves the pending stops
        scan(deliver, "C-1812");
        TextView delivered = deliver.getView().findViewById(R.id.scannedContainerNumberView);
        waitFor(() -> deliver.getString(R.string.scanned_container_count, 2, 2).equals(delivered.getText().toString()));
        swipe(deliver.getView().findViewById(R.id.btnProceed));
        TripProgressFragment after = waitForStep(sortCenter, TripProgressFragment.class);
        RecyclerView left = after.getView().findViewById(R.id.taskListView);
        waitFor(() -> left.getChildCount() > 3);
        assertEquals("81 Cedar Ln, Eastbrook, IL", ((TextView) left.getChildAt(1).findViewById(R.id.stopAddressView)).getText().toString());
    }

    @Test
    public void turnedAtTheDockDoorBeforeAnyDoorIsScannedTheScreenStillShowsHerDoor() {
        SortCenterActivity sortCenter = openTrip("noor.vance@example.com", "Sort#5566", 2);
        BelnerelPickupFragment pickup = waitForStep(sortCenter, BelnerelPickupFragment.class);
        TextView address = pickup.getView().findViewById(R.id.storeAddressView);
        waitFor(() -> address.getText().length() > 0);
        swipe(pickup.getView().findViewById(R.id.btnConfirmArrival));
        AuthorizationFragment authorization = waitForStep(sortCenter, AuthorizationFragment.class);
        swipe(authorization.getView().findViewById(R.id.btnProceed));
        DockDoorScanFragment dock = waitForStep(sortCenter, DockDoorScanFragment.class);
        TextView door = dock.getView().findViewById(R.id.doorInfoView).findViewById(R.id.value);
        waitFor(() -> "S2".equals(door.getText().toString()));

        // she turns the phone before scanning or typing a door: the screen is built again from what it kept
        sortCenter.recreate();
        idle(100);
        @SuppressWarnings("unchecked")
        SortCenterActivity turned = ((ActivityController<SortCenterActivity>) ReflectionHelpers.getField(shadowOf(sortCenter), "controller")).get();
        DockDoorScanFragment again = waitForStep(turned, DockDoorScanFragment.class);
        assertEquals("S2", ((TextView) again.getView().findViewById(R.id.doorInfoView).findViewById(R.id.value)).getText().toString());
    }
}
