package com.miroro.sparkdriver.tracking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.features.trips.newTrip.TripFlowStandInTest;

import java.util.Collections;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anivia.tracker.core.AnalyticsEvent;

/**
 * The trip's location fixes: once dana has started her trip, a fix that the fused location
 * provider delivers to TrackingLocationReceiver (trip tracking, request code 1234) reaches the
 * server stand-in, which keeps it as her last location, with her trip.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingLocationTest extends TripFlowStandInTest {

    @Test
    public void aFixOnHerStartedTripReachesTheServerAsHerLastLocation() {
        openTripFlow("trp-702");
        Location fix = new Location("fused");
        fix.setLatitude(41.8712);
        fix.setLongitude(-87.6298);
        fix.setAccuracy(12.5f);
        fix.setTime(System.currentTimeMillis());
        // the broadcast of the trip tracking service's location request (TripTrackingService.getLocationPendingIntent),
        // handled as Android handles a broadcast: a new receiver, then onReceive
        Intent update = new Intent(RuntimeEnvironment.getApplication(), TrackingLocationReceiver.class)
                .putExtra("TrackingRequestCode", 1234)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix)));
        new TrackingLocationReceiver().onReceive(RuntimeEnvironment.getApplication(), update);
        waitFor(() -> server.store().driver("dana.reyes@example.com").has("lastLocation"));
        JsonObject last = server.store().driver("dana.reyes@example.com").getAsJsonObject("lastLocation");
        assertEquals("TRIP", last.get("type").getAsString());
        assertEquals("trp-702", last.getAsJsonObject("trip").get("tripId").getAsString());
        assertEquals(41.8712, last.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-9);
        assertEquals(-87.6298, last.getAsJsonObject("location").get("longitude").getAsDouble(), 1e-9);
        assertEquals(12, last.getAsJsonObject("location").get("accuracy").getAsInt());
        // and the post is reported to analytics with the fix's accuracy
        Predicate<AnalyticsEvent> posted = event -> "postLocation".equals(event.eventType) && "trp-702".equals(event.params.get("tripId"));
        waitFor(() -> component().getTracker().get().getLastEvents().stream().anyMatch(posted));
        component().getTracker().get().getLastEvents().stream().filter(posted).forEach(event -> assertEquals(12, event.params.get("accuracy")));
    }
}
