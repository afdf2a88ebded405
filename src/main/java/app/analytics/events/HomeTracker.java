/*
 * Sends analytics for the "homeActivity" category: failures become error events built by
 * buildErrorEvent2, and driver loading is reported as a "loadDriver" action with whether it was a
 * refresh.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTracker extends BaseAnalyticsEvents {
    public HomeTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    /**
     * Both arguments must be non-null; the exception and description are handed to
     * buildErrorEvent2 as given and the result is sent at once.
     */
    public final void trackException(Throwable exception, String description) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(description, "description");
        sendEvent(buildErrorEvent2(exception, "homeActivity", description));
    }

    public final void trackDriverRefresh(boolean refreshing) {
        AnalyticsEvent buildEvent2 = buildEvent2("homeActivity", "loadDriver");
        // Stored as a boolean param, so loads with true and with false are both reported under the
        // same "loadDriver" action.
        buildEvent2.params.put("refreshing", refreshing);
        Intrinsics.checkNotNullExpressionValue(buildEvent2, "buildEvent(EVENT_HOME_AC…n(REFRESHING, refreshing)");
        sendEvent(buildEvent2);
    }
}
