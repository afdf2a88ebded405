/*
 * BaseAnalyticsEvents subclass that declares no methods or fields; its constructor only passes the
 * five dependencies to the base class, so all behaviour is inherited.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class DefaultAnalytics extends BaseAnalyticsEvents {
    public DefaultAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }
}
