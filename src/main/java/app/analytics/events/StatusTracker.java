/*
 * Declares a non-final BaseAnalyticsEvents subclass with no members; its constructor forwards the
 * five dependencies and makes no checks.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public class StatusTracker extends BaseAnalyticsEvents {
    public StatusTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }
}
