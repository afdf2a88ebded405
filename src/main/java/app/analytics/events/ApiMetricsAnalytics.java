/*
 * Reports failed API calls as "apiMetrics" error events built with the given exception, unless the
 * endpoint path contains an entry of ApiEndpointFilters.excludedEndpoints. A reported event
 * carries the endpoint, response time, status code and an optional correlation id, and is handed
 * to the inherited sendEvent.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiMetricsAnalytics extends BaseAnalyticsEvents {
    public ApiMetricsAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Tracks endpoint error, unless the endpoint contains one of the excluded endpoints.
     *
     * @param exception - Error exception
     * @param endpoint - Call endpoint
     * @param responseTime - Response time of the call
     * @param statusCode - Response code.
     * @param correlationID - Correlation id of the call, may be null
     */
    public final void trackApiError(Throwable exception, String endpoint, long responseTime, int statusCode, String correlationID) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // Exclusion is a case-sensitive substring match, so "v2/configure/ccm/status" is skipped
        // by the "configure/ccm" entry while "Configure/CCM" is still reported.
        String[] excludedEndpoints = ApiEndpointFilters.excludedEndpoints;
        int length = excludedEndpoints.length;
        int i = 0;
        while (true) {
            // Reaching the end of the list with no match is the only way an event gets built and
            // sent; with an empty list every endpoint is reported.
            if (i >= length) {
                AnalyticsEvent event = buildErrorEvent2(exception, "apiMetrics", "error");
                event.params.put("endpoint", endpoint);
                event.params.put("responseTime", responseTime);
                event.params.put("statusCode", statusCode);
                // A null correlation id leaves no "correlationId" key at all instead of storing
                // null.
                if (correlationID != null) {
                    event.params.put("correlationId", correlationID);
                } else {
                    event.params.remove("correlationId");
                }
                Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(e, Event\u2026LATION_ID, correlationId)");
                sendEvent(event);
                break;
            } else if (StringsKt.contains(endpoint, excludedEndpoints[i], false)) {
                break;
            } else {
                i++;
            }
        }
    }
}
