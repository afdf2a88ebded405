/*
 * Reports map failures as error events of type "map", with the caller's action description as the
 * action, sending each one immediately.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class MapErrorAnalytics extends BaseAnalyticsEvents {
    public MapErrorAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Both arguments are checked for null before the error event is built from the throwable.
     */
    public final void trackMapError(Throwable t, String actionDescription) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(actionDescription, "actionDescription");
        sendEvent(buildErrorEvent2(t, "map", actionDescription));
    }
}
