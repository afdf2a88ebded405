package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of the trip flow: dana opens her accepted trip, swipes to start it, the trip status
 * worker posts ENROUTE_TO_PICKUP to the server stand-in, and the trip flow screen comes up with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripStartTest extends TripFlowStandInTest {

    @Test
    public void startingTheAcceptedTripPostsItsFirstStatusAndOpensTheTripFlow() {
        NewTripActivity tripFlow = openTripFlow("trp-702");
        assertEquals("trp-702", tripFlow.presenter.currentTrip.getTripId());
        // the trip status worker has posted the first status to the server
        waitFor(() -> "ENROUTE_TO_PICKUP".equals(server.store().find("trips", "tripId", "trp-702").get("status").getAsString()));
    }
}
