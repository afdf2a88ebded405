package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;

import app.reschedule.sheet.RescheduleBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rescheduling an order from the trip flow: at the customer's door the driver reschedules it, and
 * the server stand-in releases the order from the trip with the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class RescheduleTest extends TripFlowStandInTest {

    @Test
    public void reschedulingAnOrderAtTheCustomersDoorReleasesItFromTheTrip() {
        JsonObject trip = server.store().find("trips", "tripId", "trp-1513");
        trip.addProperty("status", "DISPATCHED");
        trip.getAsJsonArray("deliveryTasks").get(0).getAsJsonObject().addProperty("status", "ARRIVED_AT_CUSTOMERS_LOCATION");
        trip.getAsJsonArray("deliveryTasks").get(1).getAsJsonObject().addProperty("status", "DISPATCHED");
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
        Dialog dialog = sheet[0].getDialog();
        dialog.findViewById(R.id.btnConfirmReschedule).performClick();
        waitFor(() -> trip.has("releasedTasks"));
        JsonObject released = trip.getAsJsonArray("releasedTasks").get(0).getAsJsonObject();
        assertEquals("ord-15131", released.get("orderId").getAsString());
        // the first reason of the delivery-on-hold list that the sheet loads
        assertEquals("CUST_NOT_HOME", released.get("releaseReasonCode").getAsString());
        assertEquals(1, trip.getAsJsonArray("deliveryTasks").size());
        assertEquals("ord-15132", trip.getAsJsonArray("deliveryTasks").get(0).getAsJsonObject().get("orderId").getAsString());
        // the sheet closes once the order is released
        waitFor(() -> !sheet[0].isAdded());
    }
}
