/*
 * Non-final BaseAnalyticsEvents subclass whose only member is a constructor passing its five
 * dependencies upward; it can be extended or used as is.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

/**
 * An analytics with no predefined functions
 */
public class PlainAnalytics extends BaseAnalyticsEvents {
    public PlainAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }
}
