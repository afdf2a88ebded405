/*
 * Declares a tracker that only forwards its five dependencies to BaseAnalyticsEvents and adds no
 * members.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AniviaTracker;

public final class SimpleTracker extends BaseAnalyticsEvents {
    public SimpleTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        // The super call must come first in Java, so the check follows it; labels are passed as
        // written, e.g. "deviceRepository" for DevicePreferences.
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }
}
