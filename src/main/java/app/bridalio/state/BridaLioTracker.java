/*
 * Sends analytics events for failed birth-day and expiry-day validation, through the base
 * analytics class. Each report builds an event under the "bridaLioError" name with a step label.
 * It adds the raw entry text, whether the entry was manual or automatic, and the runtime class
 * name of the BridaLioError. Then it sends the event.
 */
package app.bridalio.state;

import android.content.res.Resources;

import app.analytics.events.BaseAnalyticsEvents;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class BridaLioTracker extends BaseAnalyticsEvents {

    /**
     * All five dependencies go straight to the base class, which builds and sends the events.
     * Helpers then rejects any null argument by name.
     */
    public BridaLioTracker(AniviaTracker aniviaTracker,
                                      DriverPreferences driverRepository,
                                      DevicePreferences deviceRepository,
                                      NetworkStatus networkUtils,
                                      Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
        Helpers.checkNonNullParams(
                aniviaTracker, "aniviaTracker",
                driverRepository, "driverRepository",
                deviceRepository, "deviceRepository",
                networkUtils, "networkUtils",
                resources, "resources"
        );
    }

    /**
     * validationType is "manual" when isManual is true and "automatic" otherwise. errorName is the
     * simple class name of the concrete error, for example "AlcoholCustomerError" or
     * "AlcoholOtherError". The entry string is sent exactly as given.
     */
    public final void reportBirthDayError(String birthDayString,
                                          boolean isManual,
                                          BridaLioError error) {

        Intrinsics.checkNotNullParameter(birthDayString, "birthDayString");
        Intrinsics.checkNotNullParameter(error, "error");

        AnalyticsEvent event = buildEvent2("bridaLioError", "birthDayValidation");
        event.params.put("birthDayEntry", birthDayString);
        event.params.put("validationType", isManual ? "manual" : "automatic");
        event.params.put("errorName", error.getClass().getSimpleName());
        Intrinsics.checkNotNullExpressionValue(event, "buildBridaLio…ror.javaClass.simpleName)");
        sendEvent(event);
    }

    /**
     * Same event shape as reportBirthDayError, but with step "expiryDayValidation" and the entry
     * under "expiryDayEntry".
     */
    public final void reportExpiryDayError(String expiryDayString,
                                           boolean isManual,
                                           BridaLioError error) {

        Intrinsics.checkNotNullParameter(expiryDayString, "expiryDayString");
        Intrinsics.checkNotNullParameter(error, "error");

        AnalyticsEvent event = buildEvent2("bridaLioError", "expiryDayValidation");
        event.params.put("expiryDayEntry", expiryDayString);
        event.params.put("validationType", isManual ? "manual" : "automatic");
        event.params.put("errorName", error.getClass().getSimpleName());
        Intrinsics.checkNotNullExpressionValue(event, "buildBridaLio…ror.javaClass.simpleName)");

        sendEvent(event);
    }
}
