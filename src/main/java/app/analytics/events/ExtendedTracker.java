package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

/**
 * Adds trackEvent to TripEventLogger and passes the five dependencies on unchanged.
 */
public class ExtendedTracker extends TripEventLogger {
    public ExtendedTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }

    /**
     * Sends an event of the given type and action for the request path that it names.
     */
    public final void trackEvent(String eventType, String actionType, String endpoint) {
        AnalyticsEvent event = buildEvent2(eventType, actionType);
        event.params.put("endpoint", endpoint);
        sendEvent(event);
    }
}
