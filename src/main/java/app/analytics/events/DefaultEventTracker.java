/*
 * Adds nothing to BaseAnalyticsEvents. It only forwards its five dependencies to the base
 * constructor, giving a concrete subclass whose behaviour is entirely inherited.
 */
package app.analytics.events;

import android.content.res.Resources;

import anivia.tracker.core.AniviaTracker;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;

public class DefaultEventTracker extends BaseAnalyticsEvents {

    public DefaultEventTracker(
            AniviaTracker aniviaTracker,
            DriverPreferences driverRepository,
            DevicePreferences deviceRepository,
            NetworkStatus networkUtils,
            Resources resources
    ) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }
}
