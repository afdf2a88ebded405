/*
 * Builds and sends events about status changes of tasks and order lines within a BelnerelTrip.
 * taskToMap or orderLineToMap flattens each status object into a small map, which is attached next
 * to the trip's map. trackTaskError sends its event immediately, while buildTaskEvent and
 * buildOrderLineEvent return the event for the caller to send. tripToMap flattens a
 * TripEventStatus by itself and is not called by the other methods here.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.TaskEventStatus;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.TripEventStatus;
import com.miroro.swift.belnerel.model.OrderLineEventStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class BelnerelTaskEventTracker extends BaseAnalyticsEvents {
    public BelnerelTaskEventTracker(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverRepository, "driverRepository", deviceRepository, "deviceRepository", networkUtils, "networkUtils", resources, "resources");
    }

    /**
     * All four arguments are required. The error event uses the same postTaskStatus name as
     * buildTaskEvent, so task successes and failures share one event name.
     */
    public final void trackTaskError(BelnerelTrip trip, TaskEventStatus taskEventStatus, Throwable exception, String actionDescription) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(taskEventStatus, "taskEventStatus");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(actionDescription, "actionDescription");
        AnalyticsEvent event = buildErrorEvent2(exception, "postTaskStatus", actionDescription);
        event.putValue("task", taskToMap(taskEventStatus));
        event.putValue("trip", belnerelTripToMap(trip));
        Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(exceptio…upBelnerelTripMap(trip))");
        sendEvent(event);
    }

    /**
     * The event is returned unsent, so the caller must pass it to sendEvent itself. The action
     * string goes to buildEvent2 along with the name postOrderLineStatus.
     */
    public final AnalyticsEvent buildOrderLineEvent(BelnerelTrip trip, OrderLineEventStatus orderLineEventStatus, String action) {
        HashMap<String, ? extends Object> map = orderLineToMap(orderLineEventStatus);
        AnalyticsEvent event = buildEvent2("postOrderLineStatus", action);
        event.putValue("orderLine", map);
        event.putValue("trip", belnerelTripToMap(trip));
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_POST_OR…upBelnerelTripMap(trip))");
        return event;
    }

    public final AnalyticsEvent buildTaskEvent(BelnerelTrip trip, TaskEventStatus taskEventStatus, String actionDescription) {
        HashMap<String, ? extends Object> taskToMap = taskToMap(taskEventStatus);
        AnalyticsEvent event = buildEvent2("postTaskStatus", actionDescription);
        event.putValue("task", taskToMap);
        event.putValue("trip", belnerelTripToMap(trip));
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_POST_TA…upBelnerelTripMap(trip))");
        return event;
    }

    /**
     * For example, a line with id L1, trip T9 and a status enum constant X yields {eventTime=...,
     * tripId=T9, lineStatus=X, id=L1}. A null event status throws when name() is called.
     */
    public final HashMap<String, ? extends Object> orderLineToMap(OrderLineEventStatus eventStatus) {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>("eventTime", eventStatus.getEventTime());
        pairs[1] = new Pair<>("tripId", eventStatus.getTripId());
        pairs[2] = new Pair<>("lineStatus", eventStatus.getEventStatus().name());
        pairs[3] = new Pair<>("id", eventStatus.getLineId());
        // mapCapacity(4) sizes the HashMap so that four entries fit without rehashing. Because it
        // is a HashMap, iteration order is not guaranteed to follow insertion order.
        HashMap map = new HashMap<>(kotlin.collections.MapsKt.mapCapacity(4));
        kotlin.collections.MapsKt.putAll(map, pairs);
        return map;
    }

    /**
     * Map TaskEventStatus object to hashmap which has transformed keys and value
     * Example below:
     *      TaskEventStatus ->  {taskStatus={{taskStatus}}, taskId={{taskId}}, eventTime={{eventTime}}}
     */
    public final HashMap<String, ? extends Object> taskToMap(TaskEventStatus eventStatus) {
        // A null event status throws on name(). taskId and eventTime are stored as they are, even
        // when null.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("taskStatus", eventStatus.getEventStatus().name());
        pairs[1] = new Pair<>("taskId", eventStatus.getTaskId());
        pairs[2] = new Pair<>("eventTime", eventStatus.getEventTime());
        HashMap map = new HashMap<>(kotlin.collections.MapsKt.mapCapacity(3));
        kotlin.collections.MapsKt.putAll(map, pairs);
        return map;
    }

    /**
     * Unlike the other mappers, a null status is tolerated and stored as null. mapOf keeps the
     * pair order status, tripId, deliveredTime, with the delivery date stored under deliveredTime.
     */
    public final Map<String, Object> tripToMap(TripEventStatus eventStatus) {
        TripStatus status = eventStatus.getStatus();
        return kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("status", (status != null ? status.name() : null)),
                new Pair<>("tripId", eventStatus.getTripId()),
                new Pair<>("deliveredTime", eventStatus.getDeliveryDate())});
    }
}
