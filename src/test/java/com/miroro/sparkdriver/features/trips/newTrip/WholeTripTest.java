/*
 * Runs two trips end to end through NewTripActivity from the home's trip button, each step being a
 * click or a barcode fed to ScanPickupItemsFragment.onBarcodeValue. After each step the test waits
 * on the server store until the posted status appears there. trip(), taskStatuses() and
 * toteStatus() read trp-1201 and its orders' totes directly from the store, so the assertions
 * check what reached the server. The resume test captures the texts of the next-order list before
 * leaving the flow and compares them after resuming from the home.
 */
package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.trips.retry.TripRetryFragment;
import com.miroro.sparkdriver.features.trips.taskdetails.TaskDetailsFragment;

import app.delivery.signature.UserSignatureFragment;
import app.trip.thanks.UserThanksFragment;
import app.ui.feedback.FeedbackFragment;
import features.trips.endtrip.view.EndTripFragment;

import app.trip.deliverynext.DeliveryNextTaskFragment;
import app.trips.scanpickup.ScanPickupItemsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Kai's trip of three drops and three totes, from "Start trip" on the home to its end, by his own
 * clicks and scans (a No on his first drop's feedback, with its cause): each status reaches the
 * server stand-in. Tao's trip, left for the home once loaded, resumes there at the same next order.
 */
@RunWith(RobolectricTestRunner.class)
public class WholeTripTest extends TripFlowStandInTest {

    @Test
    public void aTripRunsFromStartTripOnTheHomeToItsEnd() {
        online();
        HomeActivity home = signInHome("i12.kai.moss@example.com", "Trip#1212");
        View start = waitForView(home, R.id.tripButton);
        start.performClick();
        // The activity is built from the intent that the home's button started.
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        // Starting the trip posts its first status before the first screen is used.
        waitFor(() -> "ENROUTE_TO_PICKUP".equals(trip().get("status").getAsString()));

        // on the way to the store: the driver says he has arrived
        screen(tripFlow, TripRetryFragment.class);
        // Arriving at the store posts ARRIVED_AT_STORE.
        tripFlow.findViewById(R.id.arrivedButton).performClick();
        waitFor(() -> "ARRIVED_AT_STORE".equals(trip().get("status").getAsString()));

        // the totes, scanned as the scanner hands them in once their orders are listed, one of them not of this trip;
        // each reaches the server before the next (the phone keeps one unsent scan a trip)
        ScanPickupItemsFragment items = (ScanPickupItemsFragment) screen(tripFlow, ScanPickupItemsFragment.class);
        DialogFragment instructions = (DialogFragment) items.getChildFragmentManager().findFragmentByTag("ScanInstructionsBottomSheet");
        instructions.getDialog().findViewById(R.id.startPickupButton).performClick();
        waitFor(() -> "LOADING".equals(trip().get("status").getAsString()));
        // Scanning waits until the pickup list has rows, so the trip's orders are loaded first.
        waitFor(() -> ((RecyclerView) tripFlow.findViewById(R.id.loadPickupList)).getChildCount() > 0);
        // This barcode is checked through toteStatus(1), which reads the first tote of order
        // ord-1201.
        items.onBarcodeValue("TOTE12001");
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus(1)));
        // A barcode not of this trip changes no stored tote, so there is no status to wait for; a
        // fixed one-second idle lets it be handled before the next scan.
        items.onBarcodeValue("TOTE99999");
        idle(1000);
        items.onBarcodeValue("TOTE12002");
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus(2)));
        items.onBarcodeValue("TOTE12003");
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus(3)));
        tripFlow.findViewById(R.id.btnProceed).performClick();

        // One pass per drop; the task index is the drop minus one, so drop 2 checks the second
        // task.
        for (int drop = 1; drop <= 3; drop++) {
            screen(tripFlow, DeliveryNextTaskFragment.class);
            waitForView(tripFlow, R.id.startThisDeliveryButton).performClick();
            // task is a final copy of the index for the lambdas below, which cannot capture the
            // changing loop variable.
            int task = drop - 1;
            waitFor(() -> "ENROUTE_TO_DROPOFF".equals(taskStatuses().get(task)));
            swipeAtTheDoor(tripFlow);
            deliveryDetails(tripFlow);
            // The swipe at the door followed by the delivery details posts the arrival at the
            // customer's location.
            waitFor(() -> "ARRIVED_AT_CUSTOMERS_LOCATION".equals(taskStatuses().get(task)));
            tripFlow.findViewById(R.id.customerSignatureButton).performClick();
            screen(tripFlow, TaskDetailsFragment.class);
            // The signature is reached through the task details screen before the signature pad.
            tripFlow.findViewById(R.id.taskDetailsSignatureButton).performClick();
            screen(tripFlow, UserSignatureFragment.class);
            sign(tripFlow);
            screen(tripFlow, UserThanksFragment.class);
            // DELIVERED is posted before the thanks screen's continue button is used.
            waitFor(() -> "DELIVERED".equals(taskStatuses().get(task)));
            waitForView(tripFlow, R.id.continueButton).performClick();
            screen(tripFlow, FeedbackFragment.class);
            // Drops 2 and 3 skip the feedback, and only drop 1 sends a negative one.
            if (drop > 1) {
                tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
            } else {
                // No on the first drop: its causes show; he picks one and submits it
                tripFlow.findViewById(R.id.negativeFeedbackButton).performClick();
                RecyclerView causes = tripFlow.findViewById(R.id.feedbackCausesList);
                // Three causes are listed, and the second one, at index 1, is the one the server
                // records as WRONG_ADDRESS.
                waitFor(() -> causes.getChildCount() == 3);
                causes.getChildAt(1).findViewById(R.id.checkbox).performClick();
                tripFlow.findViewById(R.id.submitFeedbackButton).performClick();
                waitFor(() -> server.store().section("driverFeedback").size() == 1);
                JsonObject feedback = server.store().section("driverFeedback").get(0).getAsJsonObject();
                assertEquals("NEGATIVE", feedback.get("sentiment").getAsString());
                // causeCodes is compared as its JSON text, a one-element array.
                assertEquals("[\"WRONG_ADDRESS\"]", feedback.get("causeCodes").toString());
            }
        }

        // the end of the trip: its mileage, as planned, then Done
        assertEquals("9.5 mi", mileage(tripFlow));
        tripFlow.findViewById(R.id.acceptBtn).performClick();
        screen(tripFlow, EndTripFragment.class);
        waitFor(() -> trip().has("totalActualMileage"));
        assertEquals(9.5, trip().get("totalActualMileage").getAsDouble(), 0.0);
        waitForView(tripFlow, R.id.btnDone).performClick();
        // Done finishes the activity, and the result intent carries COMPLETED under the trip
        // status extra.
        waitFor(tripFlow::isFinishing);
        assertEquals("COMPLETED", shadowOf(tripFlow).getResultIntent().getStringExtra("NewTripActivity.INTENT_TRIP_STATUS"));
        waitFor(() -> "COMPLETED".equals(trip().get("status").getAsString()));
        // At the end, every task is delivered and each of the three orders' first totes (ord-1201
        // to ord-1203) is scanned at pickup.
        assertEquals(Arrays.asList("DELIVERED", "DELIVERED", "DELIVERED"), taskStatuses());
        for (int drop = 1; drop <= 3; drop++) {
            assertEquals("DRIVER_SCANNED_AT_PICKUP", toteStatus(drop));
        }
    }

    @Test
    public void aTripLeftAfterLoadingResumesFromTheHomeAtTheSameNextOrder() {
        // Tao starts his trip of two orders, loads both totes and sees his next order
        online();
        // The controller is kept so that the home can later be paused and resumed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, signInFromLauncher("tao.lund@example.com", "Trip#4601")).setup();
        HomeActivity home = controller.get();
        waitForView(home, R.id.tripButton).performClick();
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        screen(tripFlow, TripRetryFragment.class);
        tripFlow.findViewById(R.id.arrivedButton).performClick();
        ScanPickupItemsFragment items = (ScanPickupItemsFragment) screen(tripFlow, ScanPickupItemsFragment.class);
        ((DialogFragment) items.getChildFragmentManager().findFragmentByTag("ScanInstructionsBottomSheet")).getDialog().findViewById(R.id.startPickupButton).performClick();
        waitFor(() -> ((RecyclerView) tripFlow.findViewById(R.id.loadPickupList)).getChildCount() > 0);
        items.onBarcodeValue("TOTE4601A");
        // Uses the overload that takes the order id directly, because these orders do not follow
        // the ord-120 pattern.
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus("ord-4601a")));
        items.onBarcodeValue("TOTE4601B");
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus("ord-4601b")));
        tripFlow.findViewById(R.id.btnProceed).performClick();
        String nextOrder = nextOrder(tripFlow);
        // The next order's texts must come first and the one upcoming order after them; the texts
        // are passed as the assertion message.
        assertTrue(nextOrder, nextOrder.startsWith("Next order|3:30 PM - 4:30 PM|Ivo marsh|") && nextOrder.contains("|1 upcoming order|Uma pike|"));

        // he goes back to the home and resumes the trip there: the same next order, and he runs the trip to its end
        tripFlow.onBackPressed();
        // Pausing and resuming the home makes it reload the trip, so its button turns to Resume
        // trip.
        controller.pause().resume();
        waitFor(() -> home.findViewById(R.id.tripButton) != null && "Resume trip".equals(((TextView) home.findViewById(R.id.tripButton)).getText().toString()));
        waitForView(home, R.id.tripButton).performClick();
        NewTripActivity resumed = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        // The resumed flow must show the same next-order texts that were captured before leaving.
        assertEquals(nextOrder, nextOrder(resumed));
        for (int drop = 1; drop <= 2; drop++) {
            // Each pass waits for the next-order screen to be ready before starting the delivery.
            nextOrder(resumed);
            waitForView(resumed, R.id.startThisDeliveryButton).performClick();
            swipeAtTheDoor(resumed);
            deliveryDetails(resumed);
            resumed.findViewById(R.id.customerSignatureButton).performClick();
            signForTheOrder(resumed);
            waitForView(resumed, R.id.continueButton).performClick();
            screen(resumed, FeedbackFragment.class);
            resumed.findViewById(R.id.skipFeedbackButton).performClick();
        }
        mileage(resumed);
        resumed.findViewById(R.id.acceptBtn).performClick();
        screen(resumed, EndTripFragment.class);
        waitForView(resumed, R.id.btnDone).performClick();
        // The resumed trip is trp-4601, read here directly, because trip() always reads trp-1201.
        JsonObject trip = server.store().find("trips", "tripId", "trp-4601");
        waitFor(() -> "COMPLETED".equals(trip.get("status").getAsString()));
        assertEquals("DELIVERED", trip.getAsJsonArray("deliveryTasks").get(1).getAsJsonObject().get("status").getAsString());
    }

    /** Waits for the next order's screen to list it with Start this delivery: the texts its list shows. */
    private static String nextOrder(NewTripActivity tripFlow) {
        RecyclerView orders = screen(tripFlow, DeliveryNextTaskFragment.class).requireView().findViewById(R.id.taskList);
        // The start button appearing marks the screen as ready, and only then are the list's texts
        // read.
        waitForView(tripFlow, R.id.startThisDeliveryButton);
        return shownTexts(orders);
    }

    private static JsonObject trip() {
        return server.store().find("trips", "tripId", "trp-1201");
    }

    private static List<String> taskStatuses() {
        List<String> statuses = new ArrayList<>();
        for (JsonElement task : trip().getAsJsonArray("deliveryTasks")) {
            statuses.add(task.getAsJsonObject().get("status").getAsString());
        }
        return statuses;
    }

    private static String toteStatus(int drop) {
        // The drop number becomes the order id, so drop 3 gives ord-1203.
        return toteStatus("ord-120" + drop);
    }

    private static String toteStatus(String orderId) {
        // Only the order's first tote is read.
        return server.store().find("orders", "orderId", orderId).getAsJsonArray("totes").get(0).getAsJsonObject().get("status").getAsString();
    }
}
