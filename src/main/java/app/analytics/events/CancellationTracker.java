/*
 * Reports cancellation checks and shown cancellation sheets to analytics, all under the
 * "postPickupCancellation" category. The two check methods build a plain event carrying only the
 * trip id and reason code. The state and sheet methods go through buildCancellationEvent, so their
 * events also carry the whole trip from tripToMap, and the task variants add taskToMap output
 * under "task". Every tracking method first runs Kotlin's parameter checks, which throw
 * NullPointerException naming the null argument, then fills params and calls sendEvent once.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class CancellationTracker extends BaseAnalyticsEvents {
    public CancellationTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    /**
     * Builds but does not send. The category is always "postPickupCancellation", and action becomes
     * the event's action. The trip is attached under "trip", so callers add their own properties and then
     * call sendEvent.
     */
    public final AnalyticsEvent buildCancellationEvent(Trip trip, String action) {
        AnalyticsEvent buildEvent2 = buildEvent2("postPickupCancellation", action);
        buildEvent2.putValue("trip", tripToMap(trip));
        Intrinsics.checkNotNullExpressionValue(buildEvent2, "buildPostPickupCancellat…TRIP, setupTripMap(trip))");
        return buildEvent2;
    }

    /**
     * Sends a check event with no trip object, so the trip is identified only by canceledTripId
     * and the order ids travel as one string.
     */
    public final void trackCheckTaskCancellation(String canceledTripId, List<String> orderIds, String reasonCode) {
        Intrinsics.checkNotNullParameter(canceledTripId, "canceledTripId");
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        AnalyticsEvent buildEvent2 = buildEvent2("postPickupCancellation", "checkTaskCancellation");
        buildEvent2.params.put("tripId", canceledTripId);
        buildEvent2.params.put("reasonCode", reasonCode);
        // A standard List renders as bracketed, comma-separated text, so a list of "A1" and "B2"
        // becomes "[A1, B2]" and an empty list becomes "[]".
        String orderIdsString = orderIds.toString();
        // A null text removes any existing orderIds entry instead of storing null.
        if (orderIdsString != null) {
            buildEvent2.params.put("orderIds", orderIdsString);
        } else {
            buildEvent2.params.remove("orderIds");
        }
        Intrinsics.checkNotNullExpressionValue(buildEvent2, "buildPostPickupCancellat…IDS, orderIds.toString())");
        sendEvent(buildEvent2);
    }

    /**
     * Trip-level counterpart of trackCheckTaskCancellation: the only params added are tripId and
     * reasonCode, and no trip or task map is attached.
     */
    public final void trackCheckTripCancellation(String canceledTripId, String reasonCode) {
        Intrinsics.checkNotNullParameter(canceledTripId, "canceledTripId");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        AnalyticsEvent buildEvent2 = buildEvent2("postPickupCancellation", "checkTripCancellation");
        buildEvent2.params.put("tripId", canceledTripId);
        buildEvent2.params.put("reasonCode", reasonCode);
        Intrinsics.checkNotNullExpressionValue(buildEvent2, "buildPostPickupCancellat…(REASON_CODE, reasonCode)");
        sendEvent(buildEvent2);
    }

    /**
     * Unlike the check methods, this event carries both the full trip map and the full task map
     * along with reasonCode.
     */
    public final void trackTaskCancellationState(Trip trip, Task task, String reasonCode) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        AnalyticsEvent buildCancellationEvent = buildCancellationEvent(trip, "checkTaskCancellationState");
        buildCancellationEvent.putValue("task", taskToMap(task));
        buildCancellationEvent.params.put("reasonCode", reasonCode);
        // The value under isTaskCancellable is the result of
        // DeliveryExtensionsKt.isInPostCancellationState for this task, evaluated when the event
        // is built.
        buildCancellationEvent.params.put("isTaskCancellable", DeliveryExtensionsKt.isInPostCancellationState(task));
        Intrinsics.checkNotNullExpressionValue(buildCancellationEvent, "buildEventWithTrip(trip,…nPostCancellationState())");
        sendEvent(buildCancellationEvent);
    }

    /**
     * Trip-level version of trackTaskCancellationState: the trip map, reasonCode and the result of
     * TripUtilsKt.isTripInPostCancellationState under isTripCancellable, with no task entry.
     */
    public final void trackTripCancellationState(Trip trip, String reasonCode) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        AnalyticsEvent buildCancellationEvent = buildCancellationEvent(trip, "checkTripCancellationState");
        buildCancellationEvent.params.put("reasonCode", reasonCode);
        buildCancellationEvent.params.put("isTripCancellable", TripUtilsKt.isTripInPostCancellationState(trip));
        Intrinsics.checkNotNullExpressionValue(buildCancellationEvent, "buildEventWithTrip(trip,…nPostCancellationState())");
        sendEvent(buildCancellationEvent);
    }

    /**
     * Logs that the task cancellation sheet was shown; carries the trip and task maps and
     * reasonCode, but no cancellable flag, unlike the state methods.
     */
    public final void trackTaskCancellationSheet(Trip trip, Task task, String reasonCode) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        AnalyticsEvent buildCancellationEvent = buildCancellationEvent(trip, "showTaskCancellationBottomSheet");
        buildCancellationEvent.putValue("task", taskToMap(task));
        buildCancellationEvent.params.put("reasonCode", reasonCode);
        Intrinsics.checkNotNullExpressionValue(buildCancellationEvent, "buildEventWithTrip(trip,…(REASON_CODE, reasonCode)");
        sendEvent(buildCancellationEvent);
    }

    /**
     * Trip-level sheet event: only the trip map from buildCancellationEvent and reasonCode are
     * present before sending.
     */
    public final void trackTripCancellationSheet(Trip trip, String reasonCode) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        AnalyticsEvent buildCancellationEvent = buildCancellationEvent(trip, "showTripCancellationBottomSheet");
        buildCancellationEvent.params.put("reasonCode", reasonCode);
        Intrinsics.checkNotNullExpressionValue(buildCancellationEvent, "buildEventWithTrip(trip,…(REASON_CODE, reasonCode)");
        sendEvent(buildCancellationEvent);
    }
}
