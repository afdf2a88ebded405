/*
 * Builds the analytics event base from a tracker, driver and device preferences, network status
 * and resources, and checks that none of them is null.
 */
package app.settings;

import android.content.res.Resources;

import anivia.tracker.core.AniviaTracker;
import app.analytics.events.BaseAnalyticsEvents;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

public final class SettingsBaseHelper extends BaseAnalyticsEvents {
    public SettingsBaseHelper(AniviaTracker anivia, DriverPreferences driverRepository, DevicePreferences deviceRepository,
                              NetworkStatus networkUtils, Resources resources) {
        super(anivia, driverRepository, deviceRepository, networkUtils, resources);
        // Java requires the super call to come first, so these null checks run only after the
        // superclass constructor has already received the arguments.
        Helpers.checkNonNullParams(anivia, "aniviaTracker", driverRepository, "driverRepository", deviceRepository, "deviceRepository", networkUtils, "networkUtils", resources, "resources");
    }
}
