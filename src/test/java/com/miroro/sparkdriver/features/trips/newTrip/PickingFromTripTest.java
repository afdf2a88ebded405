package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanletra.ern.container.miniapps.PickingMiniappActivity;
import com.miroro.gif.PickingSDK;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.trips.retry.TripRetryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pia's trip is a picking trip (its order's service PICKING_DELIVERY, to be picked): from the
 * launcher and the login, Start trip on the home and Arrived at the store hand her order to the
 * picking SDK that the app started, and the SDK's action opens the picking mini app's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingFromTripTest extends TripFlowStandInTest {

    @Test
    public void aPickingTripStartedFromTheHomeOpensThePickingMiniAppWithItsOrder() {
        online();
        Application application = RuntimeEnvironment.getApplication();
        HomeActivity home = signInHome("i28.pia@example.com", "Pick#2828");
        waitForView(home, R.id.tripButton).performClick();
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        screen(tripFlow, TripRetryFragment.class);
        tripFlow.findViewById(R.id.arrivedButton).performClick();
        waitFor(() -> "ARRIVED_AT_STORE".equals(server.store().find("trips", "tripId", "trp-2801").get("status").getAsString()));

        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(application).getNextStartedActivity()) != null
                && "com.miroro.gif.OPENPICKING".equals(open[0].getAction()));
        assertEquals(PickingMiniappActivity.class.getName(), application.getPackageManager()
                .resolveActivity(open[0], 0).activityInfo.name);
        assertTrue(PickingSDK.Companion.getTripInfoString().contains("\"customerOrderNbr\":\"ord-2801\""));
        // with no React Native runtime the mini app's container stays empty
        PickingMiniappActivity miniApp = Robolectric.buildActivity(PickingMiniappActivity.class, open[0]).setup().get();
        assertNotNull(miniApp.findViewById(R.id.fragment_container));
    }
}
