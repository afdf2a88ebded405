package app.canceltrip;

import android.content.res.Resources;

import anivia.tracker.core.AniviaTracker;
import app.analytics.events.BaseAnalyticsEvents;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

/**
 * Analytics for the help screens. The five arguments are null-checked only after super has
 * received them, because Java requires the super call first.
 */
public final class HelpAnalytics extends BaseAnalyticsEvents {

    public HelpAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }
}
