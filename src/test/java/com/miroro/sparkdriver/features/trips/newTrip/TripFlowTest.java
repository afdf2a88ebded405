/*
 * Seeds the stored trip trp-702 on the test server with a trip status and one status per task,
 * opens NewTripActivity, then clicks through a screen and waits until the stored JSON shows the
 * status the app posted. trip() and taskStatus() read the same JSON that setStatuses writes, so
 * the store is state shared by every test here. Tests that add tasks remove them in a finally
 * block, so later tests again see the trip's two original tasks. The list tests measure and lay
 * out their RecyclerView by hand at a fixed size so that rows bind and can be read.
 */
package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.trips.taskdetails.TaskDetailsFragment;

import app.delivery.progress.DeliveryProgressFragment;
import app.delivery.signature.UserSignatureFragment;
import app.featureflags.FeatureKey;
import app.trip.deliverynext.DeliveryNextTaskFragment;
import app.trip.thanks.UserThanksFragment;
import app.trips.scanpickup.ScanPickupItemsFragment;
import features.trips.endtrip.view.EndTripFragment;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trip flow past its first status: dana's trip under way, opened from its details, goes on
 * from where the server has it, and each step reaches the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripFlowTest extends TripFlowStandInTest {

    @Test
    public void pickingUpTheOrdersAtTheStoreStartsTheDelivery() {
        // The trip and both tasks are seeded as at the store, so the flow opens on the pickup scan
        // screen.
        setStatuses("ARRIVED_AT_STORE", "ARRIVED_AT_STORE", "ARRIVED_AT_STORE");
        NewTripActivity tripFlow = openTripFlow("trp-702");
        Fragment items = screen(tripFlow, ScanPickupItemsFragment.class);
        // the scan instructions sheet starts the pickup; the orders have no totes to scan
        DialogFragment instructions = (DialogFragment) items.getChildFragmentManager().findFragmentByTag("ScanInstructionsBottomSheet");
        // The button is looked up in the dialog's own window, because a dialog's views are not
        // part of the activity's view tree.
        instructions.getDialog().findViewById(R.id.startPickupButton).performClick();
        // the trip is loading (the start of the delivery follows it)
        waitFor(() -> "LOADING".equals(trip().get("status").getAsString()));
        // Proceeding from the loaded pickup leads to the next-task screen, where the first
        // delivery starts.
        tripFlow.findViewById(R.id.btnProceed).performClick();
        screen(tripFlow, DeliveryNextTaskFragment.class);
        waitFor(() -> "ENROUTE_TO_DROPOFF".equals(taskStatus(0)));
        // Only the first task advances; the second keeps its seeded status, so the start of a
        // delivery touches one task.
        assertEquals("ARRIVED_AT_STORE", taskStatus(1));
    }

    @Test
    public void resumingTheStartedTripFromTheHomeGoesOnWhereItStands() {
        // The seed is the same as in the pickup test, but here the flow is entered from the home's
        // trip button instead of being opened directly.
        setStatuses("ARRIVED_AT_STORE", "ARRIVED_AT_STORE", "ARRIVED_AT_STORE");
        online();
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        waitForView(home, R.id.tripButton).performClick();
        // The intent the home started is used to build the trip activity, so the flow is launched
        // as the home launches it.
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        screen(tripFlow, ScanPickupItemsFragment.class);
        // Resuming the trip must not post a new status, so the stored trip status is still the
        // seeded one.
        assertEquals("ARRIVED_AT_STORE", trip().get("status").getAsString());
    }

    @Test
    public void deliveringAnOrderWithTheCustomersSignatureReportsItDelivered() {
        // The first task is seeded at the customer's location and the second as dispatched, so the
        // flow opens on the first order's delivery details.
        setStatuses("DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DISPATCHED");
        NewTripActivity tripFlow = openTripFlow("trp-702");
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "DELIVERED".equals(taskStatus(0)));
        // Signing for the first order leaves the second task at its seeded status.
        assertEquals("DISPATCHED", taskStatus(1));
    }

    @Test
    public void withBothOrdersUnderWayTheContactButtonOfEachDialsItsOwnCustomer() {
        setStatuses("LOADING", "LOADING", "LOADING");
        Driver dana = signInOnline();
        // her market lists the orders grouped by status, and her phone has its SIM ready
        component().featureFlagProvider.get().setFeatureEnabled(FeatureKey.OZARK, true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        NewTripActivity tripFlow = openTripFlow(dana, "trp-702");
        RecyclerView orders = screen(tripFlow, DeliveryProgressFragment.class).requireView().findViewById(R.id.taskList);
        // each order has its own card; she taps the contact button on Ned's, the second
        View[] contact = new View[1];
        waitFor(() -> {
            // On each poll the list is measured and laid out at 1000 by 4000 so that the bound
            // rows become child views; without a layout, getChildCount stays 0.
            orders.measure(0, 0);
            orders.layout(0, 0, 1000, 4000);
            for (int i = 0; i < orders.getChildCount(); i++) {
                View card = orders.getChildAt(i);
                TextView name = card.findViewById(R.id.customerNameText);
                // A card whose name does not match, or that has no name view, keeps the earlier
                // match; the button is taken from the matching card only.
                contact[0] = name != null && name.getText().toString().startsWith("Ned") ? card.findViewById(R.id.contactCustomerButton) : contact[0];
            }
            // The wait ends only once the matching card has been laid out and its contact button
            // found.
            return contact[0] != null;
        });
        contact[0].performClick();
        Intent dial = waitForNextActivity(tripFlow);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries that one customer's phone number, so tapping the wrong card's
        // button would fail here.
        assertEquals("tel:5550199003", dial.getDataString());
    }

    @Test
    public void theOrdersListedOnTheWayShowTheDeliveredOnesAsDeliveredWhenScrolledTo() {
        // dana's trip has four more orders: two more to go, then two delivered
        JsonArray tasks = trip().getAsJsonArray("deliveryTasks");
        // Drops 3 to 6 add four deep copies of the second task, so edits do not reach the
        // original. For example, drop 3 gets id tsk-883 and order ord-983.
        for (int drop = 3; drop <= 6; drop++) {
            JsonObject task = tasks.get(1).getAsJsonObject().deepCopy();
            task.addProperty("id", "tsk-88" + drop);
            task.addProperty("orderId", "ord-98" + drop);
            task.addProperty("dropNumber", drop);
            tasks.add(task);
        }
        try {
            // setStatuses pairs its values with the tasks by position, so seven values cover the
            // trip and all six tasks: the first task is en route, the next three are dispatched,
            // and drops 5 and 6 are delivered.
            setStatuses("DISPATCHED", "ENROUTE_TO_DROPOFF", "DISPATCHED", "DISPATCHED", "DISPATCHED", "DELIVERED", "DELIVERED");
            NewTripActivity tripFlow = openTripFlow("trp-702");
            screen(tripFlow, DeliveryNextTaskFragment.class);
            waitForView(tripFlow, R.id.startThisDeliveryButton).performClick();
            RecyclerView orders = screen(tripFlow, DeliveryProgressFragment.class).requireView().findViewById(R.id.taskList);
            // The test waits until the adapter holds at least six items, so that every order is in
            // the list before scrolling.
            waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 5);
            // she scrolls the list, a few rows high, to its end: the last order's row
            orders.measure(0, 0);
            // Only 500 pixels tall, the list shows a few rows at a time, so the last rows are
            // bound only by scrolling.
            orders.layout(0, 0, 1000, 500);
            // The list scrolls in 60-pixel steps until it cannot scroll further down, which leaves
            // the final row as the last child.
            while (orders.canScrollVertically(1)) {
                orders.scrollBy(0, 60);
            }
            View last = orders.getChildAt(orders.getChildCount() - 1);
            // The last row is ord-986, the drop-6 copy, and its status reads Delivered because it
            // was seeded DELIVERED.
            assertEquals("|Order #ord-986|", shownTexts(last.findViewById(R.id.orderInfo)));
            assertEquals("Delivered|", shownTexts(last.findViewById(R.id.statusView)));
        } finally {
            // Removing at index 2 until two tasks remain puts the shared stored trip back to its
            // original tasks, even if an assertion failed.
            while (tasks.size() > 2) {
                tasks.remove(2);
            }
        }
    }

    @Test
    public void theGroupedOrdersUnderWayShowTheirCountAsAButtonOnlyWhereItOpensTheirItems() {
        // dana's trip has four more orders under way, none of them listing its items
        JsonArray tasks = trip().getAsJsonArray("deliveryTasks");
        // These copies are like those in the scrolling test, but with ids tsk-893 to tsk-896 and
        // orderlineDisplay set to false, so these four orders list no items.
        for (int drop = 3; drop <= 6; drop++) {
            JsonObject task = tasks.get(1).getAsJsonObject().deepCopy();
            task.addProperty("id", "tsk-89" + drop);
            task.addProperty("orderId", "ord-99" + drop);
            task.addProperty("dropNumber", drop);
            task.addProperty("orderlineDisplay", false);
            tasks.add(task);
        }
        try {
            // The trip and all six tasks are in loading.
            setStatuses("LOADING", "LOADING", "LOADING", "LOADING", "LOADING", "LOADING", "LOADING");
            Driver dana = signInOnline();
            // her market lists the orders grouped by status, and the items of those that list them
            component().featureFlagProvider.get().setFeatureEnabled(FeatureKey.OZARK, true);
            component().featureFlagProvider.get().setFeatureEnabled(FeatureKey.ORDER_LINE_POSTDELIVERY_START_SUPPORT, true);
            NewTripActivity tripFlow = openTripFlow(dana, "trp-702");
            RecyclerView orders = screen(tripFlow, DeliveryProgressFragment.class).requireView().findViewById(R.id.taskList);
            // The test waits for at least twelve adapter items before it scrolls.
            waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 11);
            // she scrolls the list, a few rows high, to its end: a count shows white on its button only where a tap opens the items
            orders.measure(0, 0);
            orders.layout(0, 0, 1000, 500);
            while (orders.canScrollVertically(1)) {
                orders.scrollBy(0, 60);
                for (int i = 0; i < orders.getChildCount(); i++) {
                    View count = orders.getChildAt(i).findViewById(R.id.orderAmountView);
                    if (count != null) {
                        // The two booleans must be equal, which checks both directions: a
                        // clickable count is white, and a count without a click listener is not.
                        assertEquals(count.hasOnClickListeners(), ((TextView) count.findViewById(R.id.tvValue)).getCurrentTextColor() == Color.WHITE);
                    }
                }
            }
        } finally {
            // Restores the two original tasks for the other tests.
            while (tasks.size() > 2) {
                tasks.remove(2);
            }
        }
    }

    @Test
    public void backAtTheStoreTheTripAsksForItsMileageAndGoesOnToItsEnd() {
        // The trip is back at the store with one task delivered and one undelivered, so the flow
        // opens on the mileage step.
        setStatuses("RETURNED_TO_STORE", "DELIVERED", "UNDELIVERED");
        NewTripActivity tripFlow = openTripFlow("trp-702");
        mileage(tripFlow);
        tripFlow.findViewById(R.id.acceptBtn).performClick();
        screen(tripFlow, EndTripFragment.class);
        // Accepting the mileage posts it, and the stored trip then gains totalActualMileage.
        waitFor(() -> trip().has("totalActualMileage"));
    }

    @Test
    public void theTripListIsKeptInTheStoreAndReadFromItUntilARefreshIsForced() {
        Driver driver = signInOnline();
        // An assigned trip with unset tasks is the state in which it counts as upcoming.
        setStatuses("ASSIGNED", "NOT_SET", "NOT_SET");
        // The first read, without a refresh, fetches the trip and keeps it in the app's store.
        assertEquals(Arrays.asList("trp-702"), upcomingTripIds(false, driver));
        JsonObject trip = trip();
        // The trip is taken off the server, so only the app's stored copy can still return it.
        server.store().section("trips").remove(trip);
        try {
            // the stored copy, with its two orders' tasks, until a refresh syncs the store with the server
            assertEquals(Arrays.asList("trp-702"), upcomingTripIds(false, driver));
            assertEquals(2, component().taskRepository().getTasksForTrip("trp-702").blockingGet().size());
            // A forced refresh syncs with the server, which no longer has the trip, so the list is
            // empty.
            assertEquals(Collections.emptyList(), upcomingTripIds(true, driver));
        } finally {
            // The same JSON object is put back, in finally, so later tests still find trp-702.
            server.store().section("trips").add(trip);
        }
    }

    /**
     * Runs the repository's single on the io scheduler and blocks for its result, then collects
     * the trip ids in the order the repository returns them.
     */
    private static List<String> upcomingTripIds(boolean forceRefresh, Driver driver) {
        List<String> ids = new ArrayList<>();
        for (Trip trip : component().getTripRepository().getUpcomingTrips(forceRefresh, driver).subscribeOn(Schedulers.io()).blockingGet()) {
            ids.add(trip.getTripId());
        }
        return ids;
    }

    private static JsonObject trip() {
        // Looks up the trip by its tripId in the trips section; the other helpers read and edit
        // the object it returns.
        return server.store().find("trips", "tripId", "trp-702");
    }

    private static String taskStatus(int index) {
        // Reads the status of the task at that position in deliveryTasks.
        return trip().getAsJsonArray("deliveryTasks").get(index).getAsJsonObject().get("status").getAsString();
    }

    /** The server has dana's trip 702 (and its two orders' tasks) at these statuses. */
    private static void setStatuses(String tripStatus, String... taskStatuses) {
        trip().addProperty("status", tripStatus);
        // Values are matched to tasks by position: taskStatuses[0] goes to the first task. Fewer
        // values than tasks throw ArrayIndexOutOfBoundsException, and extra values are ignored.
        int index = 0;
        for (JsonElement task : trip().getAsJsonArray("deliveryTasks")) {
            task.getAsJsonObject().addProperty("status", taskStatuses[index++]);
        }
    }
}
