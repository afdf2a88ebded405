/*
 * Analytics event source for the referral screens. All event building and sending comes from
 * BaseAnalyticsEvents; the referral handlers call buildEvent2 and sendEvent on it.
 */
package app.referral;

import anivia.tracker.core.AniviaTracker;
import android.content.res.Resources;
import app.analytics.events.BaseAnalyticsEvents;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

public final class ReferralAnalyticsManager extends BaseAnalyticsEvents {
    public ReferralAnalyticsManager(AniviaTracker analyticsTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(analyticsTracker, driverPreferences, devicePreferences, networkStatus, resources);
        // These null checks run only after super has already received the arguments.
        Helpers.checkNonNullParams(analyticsTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }
}
