/*
 * Sends events about BelnerelTrip objects under one event name, belnerelTrip, using event builders
 * and sendEvent inherited from BaseAnalyticsEvents. The en-route event is built by
 * buildBelnerelTripEvent with a fixed action. Progress and completion events attach the trip's map
 * form under trip. The error event also wraps a Throwable and attaches the trip only when one is
 * given.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class BelnerelEventTracker extends BaseAnalyticsEvents {
    public BelnerelEventTracker(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
        // The null checks run after super(), so the base constructor has already received the
        // arguments before any of them is rejected.
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverRepository, "driverRepository", deviceRepository, "deviceRepository", networkUtils, "networkUtils", resources, "resources");
    }

    /**
     * The trip is required here, whereas trackBelnerelError accepts a null trip.
     */
    public final void trackEnRouteToPickup(BelnerelTrip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        sendEvent(buildBelnerelTripEvent(trip, "belnerelTrip", "enRouteToPickup"));
    }

    /**
     * Progress and completion build identical events; only the caller's actionDescription tells
     * them apart in the payload.
     */
    public final void trackBelnerelProgress(BelnerelTrip trip, String actionDescription) {
        AnalyticsEvent event = buildEvent2("belnerelTrip", actionDescription);
        event.putValue("trip", belnerelTripToMap(trip));
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_SORTATI\u2026upBelnerelTripMap(trip))");
        sendEvent(event);
    }

    public final void trackBelnerelCompletion(BelnerelTrip trip, String actionDescription) {
        AnalyticsEvent event = buildEvent2("belnerelTrip", actionDescription);
        event.putValue("trip", belnerelTripToMap(trip));
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_SORTATI\u2026upBelnerelTripMap(trip))");
        sendEvent(event);
    }


    /**
     * exception and actionDescription must be non-null. trip may be null, and then the event is
     * sent without a trip entry.
     */
    public final void trackBelnerelError(Throwable exception, String actionDescription, BelnerelTrip trip) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(actionDescription, "actionDescription");
        AnalyticsEvent event = buildErrorEvent2(exception, "belnerelTrip", actionDescription);
        if (trip != null) {
            event.putValue("trip", belnerelTripToMap(trip));
        }
        sendEvent(event);
    }
}
