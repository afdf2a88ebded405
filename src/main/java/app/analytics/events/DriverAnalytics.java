/*
 * Declares nothing beyond a constructor forwarding the tracker, both preference stores, network
 * status and resources to BaseAnalyticsEvents, whose members provide all its behaviour.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class DriverAnalytics extends BaseAnalyticsEvents {
    public DriverAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }
}
