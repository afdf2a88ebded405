/*
 * Sends a single kind of event, a "obbeFenDriverStatus" success carrying a raw response string,
 * through the inherited builder and sender.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ObbeFenStatusAnalytics extends BaseAnalyticsEvents {
    public ObbeFenStatusAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Reports a "obbeFenDriverStatus" success event. The raw response string is stored
     * unchanged under "responseData", and the event is sent at once.
     */
    public final void trackOfferStatus(String response) {
        // A null response fails here, before any event is built or sent.
        Intrinsics.checkNotNullParameter(response, "response");
        AnalyticsEvent event = buildEvent2("obbeFenDriverStatus", "success");
        event.params.put("responseData", response);
        Intrinsics.checkNotNullExpressionValue(event, "buildGardaViaStatusS\u2026.RESPONSE_DATA, response)");
        sendEvent(event);
    }
}
