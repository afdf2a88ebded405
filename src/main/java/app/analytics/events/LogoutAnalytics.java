/*
 * Sends the "logout" success event with a forced flag, and records login state in the common
 * parameters used by later events; unlike most classes in this package it is not final.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

public class LogoutAnalytics extends BaseAnalyticsEvents {
    public LogoutAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * The force flag is stored as a boolean under "forced", and the event is sent immediately.
     */
    public final void trackLogout(boolean force) {
        AnalyticsEvent event = buildEvent2("logout", "success");
        event.params.put("forced", force);
        sendEvent(event);
    }

    /** Marks in the common parameters of the events sent after it whether a user is logged in. */
    public final void setUserLoggedIn(boolean loggedIn) {
        getCommonParams().put("loggedIn", loggedIn);
    }
}
