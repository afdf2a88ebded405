/*
 * Reports failures to get a location as a trip event named location with the action
 * errorGettingLastLocation. The event is built by the inherited buildTripEvent and sent with
 * sendEvent.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.trip.Trip;

import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;

public class LocationEventTracker extends BaseAnalyticsEvents {

    public LocationEventTracker(
            AniviaTracker aniviaTracker,
            DriverPreferences driverRepository,
            DevicePreferences deviceRepository,
            NetworkStatus networkUtils,
            Resources resources
    ) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    public void trackLocationError(
        Trip currentTrip,
        String errorMessage
    ) {
        AnalyticsEvent event = buildTripEvent(currentTrip, "location", "errorGettingLastLocation");
        // A null message removes the key, so the sent event has no errorMessage entry at all
        // rather than one mapped to null.
        if (errorMessage != null) {
            event.params.put("errorMessage", errorMessage);
        } else {
            event.params.remove("errorMessage");
        }

        sendEvent(event);
    }
}
