/*
 * Records login outcomes. trackLoginSuccess and trackLoginError each build an event named login
 * and tag it with whether the login was silent. They add optional fields and send the event
 * through the inherited sendEvent.
 */
package app.analytics.events;

import android.content.res.Resources;

import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class LoginEventTracker extends BaseAnalyticsEvents {
    public LoginEventTracker(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverRepository, "driverRepository", deviceRepository, "deviceRepository", networkUtils, "networkUtils", resources, "resources");
    }

    /**
     * Only the silent flag is always present. username, onboarded and driverType are added only
     * when non-null, so an absent value leaves its key out instead of mapping it to null.
     */
    public final void trackLoginSuccess(String username, Boolean isOnboarded, String driverType, boolean silentLogin) {
        AnalyticsEvent event = buildEvent2("login", "success");
        event.params.put("silent", silentLogin);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_LOGIN, …ILENT_LOGIN, silentLogin)");
        if (username != null) {
            event.params.put("username", (Object) username);
        }
        if (isOnboarded != null) {
            // The Boolean is unboxed and boxed again, so the stored value is a plain Boolean equal
            // to the input.
            event.params.put("onboarded", (Object) Boolean.valueOf(isOnboarded.booleanValue()));
        }
        if (driverType != null) {
            event.params.put("driverType", (Object) driverType);
        }
        sendEvent(event);
    }

    /**
     * Only the throwable is required. Besides silent, the error event carries at most the
     * username, and its action is error rather than success.
     */
    public final void trackLoginError(String username, boolean silentLogin, Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        AnalyticsEvent event = buildErrorEvent2(e, "login", "error");
        event.params.put("silent", silentLogin);
        Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(e, EVENT…ILENT_LOGIN, silentLogin)");
        if (username != null) {
            event.params.put("username", (Object) username);
        }
        sendEvent(event);
    }

}
