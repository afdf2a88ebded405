/*
 * Records a tap on the map as an analytics event.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

public final class MapTracker extends BaseAnalyticsEvents {
    public MapTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    public final void trackMap() {
        // The tap event is built by buildTapEvent with the name "map" and sent immediately, with
        // no extra params added.
        AnalyticsEvent buildTapEvent = buildTapEvent("map");
        sendEvent(buildTapEvent);
    }
}
