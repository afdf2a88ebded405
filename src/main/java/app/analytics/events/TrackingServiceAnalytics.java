/*
 * Sends "trackingService" events whose action is the caller's flow string, attaching trip data
 * when a trip is known.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

public final class TrackingServiceAnalytics extends BaseAnalyticsEvents {
    public TrackingServiceAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * A non-null trip goes through the inherited buildTripEvent, and a null trip falls back to a
     * plain event with the same type and action, so the call never skips sending.
     */
    public final void trackTrackingService(Trip trip, String trackingServiceFlow) {
        AnalyticsEvent analyticsEvent;
        if (trip != null) {
            analyticsEvent = buildTripEvent(trip, "trackingService", trackingServiceFlow);
        } else {
            analyticsEvent = buildEvent2("trackingService", trackingServiceFlow);
        }
        sendEvent(analyticsEvent);
    }
}
