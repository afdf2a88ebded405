/*
 * Provides one builder for the "reportIssue" success event.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

public final class ReportIssueAnalytics extends BaseAnalyticsEvents {
    public ReportIssueAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Despite its name this returns the built event without sending it, so the caller adds any
     * extra values and sends it.
     */
    public final AnalyticsEvent trackReportIssue() {
        return buildEvent2("reportIssue", "success");
    }
}
