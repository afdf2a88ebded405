/*
 * Non-final subclass of BaseAnalyticsEvents whose only member forwards the five dependencies to
 * the base constructor, leaving behaviour to inherited members or subclasses.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public class ScreenAnalytics extends BaseAnalyticsEvents {

    public ScreenAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }
}
