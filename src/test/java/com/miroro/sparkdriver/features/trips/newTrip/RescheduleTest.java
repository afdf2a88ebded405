package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;

import app.reschedule.sheet.PostponeListItem;
import app.reschedule.sheet.RescheduleBottomSheet;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rescheduling an order from the trip flow: at the customer's door the driver reschedules it, and
 * the server stand-in releases the order from the trip with the reason; or postpones it to a time he picks.
 */
@RunWith(RobolectricTestRunner.class)
public class RescheduleTest extends TripFlowStandInTest {

    @Test
    public void reschedulingAnOrderAtTheCustomersDoorReleasesItFromTheTrip() {
        JsonObject trip = server.store().find("trips", "tripId", "trp-1513");
        RescheduleBottomSheet sheet = openTheSheetAtTheDoor(trip);
        sheet.getDialog().findViewById(R.id.btnConfirmReschedule).performClick();
        waitFor(() -> trip.has("releasedTasks"));
        JsonObject released = trip.getAsJsonArray("releasedTasks").get(0).getAsJsonObject();
        assertEquals("ord-15131", released.get("orderId").getAsString());
        // the first reason of the delivery-on-hold list that the sheet loads
        assertEquals("CUST_NOT_HOME", released.get("releaseReasonCode").getAsString());
        assertEquals(1, trip.getAsJsonArray("deliveryTasks").size());
        assertEquals("ord-15132", trip.getAsJsonArray("deliveryTasks").get(0).getAsJsonObject().get("orderId").getAsString());
        // the sheet closes once the order is released
        waitFor(() -> !sheet.isAdded());
    }

    @Test
    public void postponingAnOrderToAChosenTimePutsItOnHold() {
        JsonObject trip = server.store().find("trips", "tripId", "trp-1513");
        RescheduleBottomSheet sheet = openTheSheetAtTheDoor(trip);
        JsonObject order = trip.getAsJsonArray("deliveryTasks").get(0).getAsJsonObject();
        RecyclerView times = sheet.getDialog().findViewById(R.id.reschedulePostponeList);
        waitFor(() -> times.getChildCount() > 1);
        // the driver picks the second time offered, then swipes to postpone
        PostponeListItem second = (PostponeListItem) ((FlexibleAdapter<?>) times.getAdapter()).getItem(1);
        times.getChildAt(1).findViewById(R.id.radioButton).performClick();
        idle(100);
        sheet.getDialog().findViewById(R.id.btnConfirmPostpone).performClick();
        waitFor(() -> "DELIVERY_ON_HOLD".equals(order.get("status").getAsString()));
        // the first reason of the driver-reschedule list, with the time chosen
        waitFor(() -> order.has("reasonCode"));
        assertEquals("VEHICLE_FULL", order.get("reasonCode").getAsString());
        assertEquals(String.valueOf(second.timeMillis), order.get("comments").getAsString());
    }

    /** Kai at his first order's door, the other one to come: he opens its details and taps reschedule; the sheet once its reasons are in. */
    private static RescheduleBottomSheet openTheSheetAtTheDoor(JsonObject trip) {
        trip.addProperty("status", "DISPATCHED");
        for (int i = 0; i < trip.getAsJsonArray("deliveryTasks").size(); i++) {
            trip.getAsJsonArray("deliveryTasks").get(i).getAsJsonObject().addProperty("status", i == 0 ? "ARRIVED_AT_CUSTOMERS_LOCATION" : "DISPATCHED");
        }
        Driver driver = signInOnline("i15.kai.moreno@example.com", "Trips#1515");
        // the feature flags (reschedule among them) as the splash screen syncs them at the app's start
        boolean[] synced = new boolean[1];
        component().featureFlagManager().syncAllFlags().subscribe(() -> synced[0] = true);
        waitFor(() -> synced[0]);
        NewTripActivity tripFlow = openTripFlow(driver, "trp-1513");
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerRescheduleButton).performClick();
        RescheduleBottomSheet[] sheet = new RescheduleBottomSheet[1];
        waitFor(() -> {
            for (Fragment fragment : tripFlow.getSupportFragmentManager().getFragments()) {
                sheet[0] = fragment instanceof RescheduleBottomSheet ? (RescheduleBottomSheet) fragment : sheet[0];
            }
            return sheet[0] != null && sheet[0].presenter.reasonList != null;
        });
        idle(1000);
        return sheet[0];
    }
}
