/*
 * Declares a non-final BaseAnalyticsEvents subclass with no members of its own; its constructor
 * passes the five dependencies straight to the parent and performs no checks of its own.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public class EmptyEventTracker extends BaseAnalyticsEvents {
    public EmptyEventTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }
}
