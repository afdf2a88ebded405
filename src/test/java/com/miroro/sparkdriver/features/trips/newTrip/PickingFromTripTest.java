package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanletra.ern.container.miniapps.PickingMiniappActivity;
import com.miroro.gif.PickingSDK;
import com.miroro.sparkdriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A trip whose order is to be picked first: the trip flow hands the order to the picking SDK that
 * the app started, and the SDK's action opens the picking mini app's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingFromTripTest extends TripFlowStandInTest {

    @Test
    public void anOrderAtStartPickingOpensThePickingMiniApp() {
        JsonObject trip = server.store().find("trips", "tripId", "trp-702");
        trip.addProperty("status", "ARRIVED_AT_STORE");
        for (JsonElement task : trip.getAsJsonArray("deliveryTasks")) {
            task.getAsJsonObject().addProperty("status", "START_PICKING");
        }
        startTripFlow("trp-702");

        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "com.miroro.gif.OPENPICKING".equals(open[0].getAction()));
        assertEquals(PickingMiniappActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open[0], 0).activityInfo.name);
        assertTrue(PickingSDK.Companion.getTripInfoString().contains("ord-902"));
        // with no React Native runtime the mini app's container stays empty
        PickingMiniappActivity miniApp = Robolectric.buildActivity(PickingMiniappActivity.class, open[0]).setup().get();
        assertNotNull(miniApp.findViewById(R.id.fragment_container));
    }
}
