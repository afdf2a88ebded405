/*
 * Sends analytics events for trip cancellation results. It builds each event with the inherited
 * BaseAnalyticsEvents helpers, adds the trip id and the reason code as params, and hands the event
 * to sendEvent.
 */
package app.canceltrip;

import android.content.res.Resources;

import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import app.analytics.events.BaseAnalyticsEvents;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

public final class HelpAnalytics extends BaseAnalyticsEvents {

    public HelpAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    /** Sent when the server accepted the trip's cancellation. */
    public final void sendCancelTripEvent(String tripId, String reasonCode) {
        // Event type cancelTrip with the result success. Both params are put before sendEvent, so
        // they travel with the event.
        AnalyticsEvent event = buildEvent2("cancelTrip", "success");
        event.params.put("tripId", tripId);
        event.params.put("reasonCode", reasonCode);
        sendEvent(event);
    }

    /** Sent when cancelling the trip failed. */
    public final void sendCancelTripErrorEvent(Throwable throwable, String tripId, String reasonCode) {
        // buildErrorEvent2 receives the throwable together with the cancelTrip type and the error
        // result. The same two params are then added.
        AnalyticsEvent event = buildErrorEvent2(throwable, "cancelTrip", "error");
        event.params.put("tripId", tripId);
        event.params.put("reasonCode", reasonCode);
        sendEvent(event);
    }
}
