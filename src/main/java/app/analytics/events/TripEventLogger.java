/*
 * Records trip-lifecycle analytics. Most public methods build an AnalyticsEvent with the inherited
 * builders (buildEvent2, buildTripEvent, buildErrorEvent2), attach payload maps from tripToMap,
 * taskToMap, toteToMap or local map builders, and hand the event to sendEvent. logTripEvent acts
 * as a dispatcher: a Function0 singleton such as TripEventLogger$Trip or
 * TripEventLogger$FraudDetection names the event category, and that category decides whether the
 * plain trip event or the location-and-reason variant goes out. The static *Default helpers fill
 * in omitted arguments from a bit mask before forwarding.
 */
package app.analytics.events;

import android.content.res.Resources;
import android.location.Location;

import com.miroro.sparkdriver.data.model.ColdChainExpiryDetail;
import com.miroro.sparkdriver.data.model.PostLocationRequest;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripInfo;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.text.StringCaseKt;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

public class TripEventLogger extends BaseAnalyticsEvents {

    public TripEventLogger(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * A null trip logs nothing. Otherwise the origin is fixed to "incomingOffers".
     */
    public final void logMoreInfoTapped(Trip trip) {
        if (trip != null) {
            logMoreInfoTappedWithOrigin(trip, "incomingOffers");
        }
    }

    public final void logMoreInfoTappedWithOrigin(Trip trip, String origin) {
        // The event has category "tapped" and action "moreInfoTrip". The origin goes into the flat
        // params, not into the trip payload.
        AnalyticsEvent event = buildTripEvent(trip, "tapped", "moreInfoTrip");
        event.params.put("origin", origin);
        sendEvent(event);
    }

    /**
     * location must be non-null, because its toString() is called. The order id and the source are
     * added to the params of a tap event named "orderline".
     */
    public final void logOrderLineLocation(@NotNull String orderId, AppScreen location) {
        AnalyticsEvent analyticsEvent = buildTapEvent("orderline");
        analyticsEvent.params.put("orderId", orderId);
        String source = location.toString();
        if (source != null) {
            analyticsEvent.params.put("source", source);
        } else {
            // When the string is null, any "source" entry is removed instead of storing a null
            // value.
            analyticsEvent.params.remove("source");
        }
        sendEvent(analyticsEvent);
    }

    public final void logUnscannedTotesProceeded(Trip trip, String origin) {
        AnalyticsEvent event = buildTripEvent(trip, "trip", "proceededWithUnscannedTotes");
        event.params.put("origin", origin);
        sendEvent(event);
    }

    /**
     * Adds eleven location fields to the event's common params through withCommonParams and
     * returns the same event, so the caller can keep using it. request.getLocation() and
     * request.getType() must be non-null. A request without TripInfo still produces the four trip
     * keys, each mapped to null.
     */
    public final AnalyticsEvent putLocationRequest(AnalyticsEvent event, PostLocationRequest request) {
        kotlin.Pair[] pairs = new kotlin.Pair[11];
        pairs[0] = new kotlin.Pair<>("latitude", request.getLocation().getLatitude());
        pairs[1] = new kotlin.Pair<>("longitude", request.getLocation().getLongitude());
        pairs[2] = new kotlin.Pair<>("timeZone", request.getLocation().getTimeZone());
        pairs[3] = new kotlin.Pair<>("accuracy", request.getLocation().getAccuracy());
        pairs[4] = new kotlin.Pair<>("type", request.getType().name());
        pairs[5] = new kotlin.Pair<>("timestamp", request.getTimestamp());
        pairs[6] = new kotlin.Pair<>("driverId", request.getDriverId());
        TripInfo tripInfo = request.getTrip();
        pairs[7] = new kotlin.Pair<>("tripId", tripInfo != null ? tripInfo.getTripId() : null);
        pairs[8] = new kotlin.Pair<>("externalId", tripInfo != null ? tripInfo.getExternalId() : null);
        pairs[9] = new kotlin.Pair<>("orderId", tripInfo != null ? tripInfo.getOrderId() : null);
        pairs[10] = new kotlin.Pair<>("clientId", tripInfo != null ? tripInfo.getClientId() : null);
        event.withCommonParams(kotlin.collections.MapsKt.mapOf(pairs));
        return event;
    }

    public final void logRejectOrder(@NotNull Task task, @NotNull Trip trip, @NotNull ReturnReason returnReason) {
        AnalyticsEvent baseEvent = buildTaskTripEvent(task,trip, "rejectOrder");
        // The return reason is nested as its own map under "reasonCode", and the reason's
        // description is stored under the key "title".
        HashMap<String, Object> reasonCode = new HashMap<>(2);
        reasonCode.put("code", returnReason.getCode());
        reasonCode.put("title", returnReason.getDescription());
        baseEvent.putValue("reasonCode", reasonCode);
        sendEvent(baseEvent);
    }

    public final void logEtaReceived(@NotNull Trip trip, @NotNull EstimatedArrivalTimeResponse estimatedArrivalTimeResponse) {
        Map<String, Object> eta = generateMap(estimatedArrivalTimeResponse);
        Map<String, Object> tripMap = tripToMap(trip);
        // The payload carries two maps: "eta" from generateMap and "trip" from tripToMap.
        AnalyticsEvent event = buildEvent2("trip", "getEta");
        event.putValue("eta", eta);
        event.putValue("trip", tripMap);
        sendEvent(event);
    }

    /**
     * component1 and component2 are the first two properties of the delta-time value, read as the
     * unit and then the amount; getDeltaTime() must be non-null. Kotlin's mapOf returns a
     * read-only map.
     */
    private final Map generateMap(EstimatedArrivalTimeResponse estimatedArrivalTimeResponse) {
        kotlin.Pair[] pairs = new kotlin.Pair[3];
        pairs[0] = new kotlin.Pair<>("transitStatus", estimatedArrivalTimeResponse.getTransitStatus());
        pairs[1] = new kotlin.Pair<>("unitOfMeasure", estimatedArrivalTimeResponse.getDeltaTime().component1());
        pairs[2] = new kotlin.Pair<>("measureValue", estimatedArrivalTimeResponse.getDeltaTime().component2());
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    public final void logBottomSheetShown(Trip trip, @NotNull String tag) {
        AnalyticsEvent event;
        // With a null trip, a bare "trip"/"showBottomSheet" event is sent instead, so the tag is
        // recorded in both cases.
        if (trip != null) {
            event = buildTripEvent(trip, "trip", "showBottomSheet");
        } else {
            event = buildEvent2("trip", "showBottomSheet");
        }
        event.params.put("tag", tag);
        sendEvent(event);
    }

    public final void logStartDelivery(@NotNull Task task, @NotNull Trip trip) {
        buildTaskAction(task, trip, "startDelivery");
    }

    public final void logStartOrResumeTrip(Trip trip, String origin) {
        AnalyticsEvent event = buildTripEvent(trip, "trip", "startOrResumeTrip");
        event.params.put("origin", origin);
        sendEvent(event);
    }

    /**
     * The tote is nested through toteToMap, while the two ids go in as flat params.
     */
    public final void logToteScanned(@NotNull String tripId, @NotNull String taskId, @NotNull Tote tote) {
        AnalyticsEvent event = buildEvent2("trip", "toteScanned");
        event.params.put("tripId", tripId);
        event.params.put("taskId", taskId);
        event.putValue("tote", toteToMap(tote));
        sendEvent(event);
    }

    /**
     * Builds and sends in one step. Use buildTaskTripEvent instead when the event needs more
     * values before it is sent.
     */
    public final void buildTaskAction(Task task, Trip trip, String actionType) {
        sendEvent(buildTaskTripEvent(task, trip, actionType));
    }

    /**
     * Only two category strings produce an event. "fraudDetection" sends the location-and-reason
     * variant and "trip" sends the plain trip event; any other string from eventType logs nothing.
     * locationReasonPair is read only on the fraudDetection path.
     */
    public final void logTripEvent(@NotNull Trip trip, @NotNull String actionType, kotlin.Pair<LocationInfo, String> locationReasonPair, @NotNull kotlin.jvm.functions.Function0<String> eventType) {
        String invoke = eventType.invoke();
        // This is a string switch: each case matches the string's hashCode, and the equals check
        // inside it confirms the actual text when two strings share a hash.
        switch (invoke.hashCode()) {
            case -1600737151:
                if (invoke.equals("fraudDetection")) {
                    sendEvent(buildTripEventWithLatLongReason(trip, invoke, actionType, locationReasonPair));
                }
                break;
            case 3568677:
                if (invoke.equals("trip")) {
                    sendEvent(buildTripEvent(trip, invoke, actionType));
                }
                break;
        }
    }

    public final void logTripDeleted(@NotNull Trip trip) {
        // Mask 12 makes logTripEventDefault null out the pair and choose TripEventLogger$Trip, so
        // the result is a plain "trip" event with action "tripDeleted". The other single-trip log
        // methods below that pass 12 follow the same path with their own action.
        logTripEventDefault(this, trip, "tripDeleted", null, null, 12, null);
    }

    /** A rejected offer's trip, logged once it is removed from the device. */
    public final void logOfferRejected(@NotNull Trip trip) {
        logTripEventDefault(this, trip, "offerRejected", null, null, 12, null);
    }

    public final void logTripPickReadyStatus(@NotNull TripPickReadyStatus status, @NotNull String tripId) {
        // The enum name and the trip id are sent as flat params under category
        // "tripPickReadyStatus".
        AnalyticsEvent event = buildEvent2("tripPickReadyStatus", "received");
        String statusName = status.name();
        if (statusName != null) {
            event.params.put("status", statusName);
        } else {
            event.params.remove("status");
        }
        event.params.put("tripId", tripId);
        sendEvent(event);
    }

    public final void logPickReadyTapped(){
        AnalyticsEvent event = buildEvent2("tripPickReadyStatus", "tapped");
        sendEvent(event);
    }

    public final void logEmptyManifestError(@NotNull Trip trip) {
        AnalyticsEvent event = buildTripEvent(trip, "trip", "error");
        // The error text is the fixed value "empty-manifest" placed in the event body; no
        // exception is involved.
        event.putValue("errorMessage", "empty-manifest");
        sendEvent(event);
    }

    public final void logArrivedAtStore(@NotNull Trip trip) {
        logTripEventDefault(this, trip, "arrivedAtStore", null, null, 12, null);
    }

    public final void logReturnedToStore(@NotNull Trip trip) {
        logTripEventDefault(this, trip, "returnedToStore", null, null, 12, null);
    }

    public final void logLoadingBottomSheetAlreadyAdded(Trip trip, String tag) {
        AnalyticsEvent event;
        // Mirrors logBottomSheetShown: when trip is null, it falls back to an event without trip
        // data.
        if (trip != null) {
            event = buildTripEvent(trip, "trip", "loadingProcessBottomSheetAlreadyAdded");
        } else {
            event = buildEvent2("trip", "loadingProcessBottomSheetAlreadyAdded");
        }
        event.params.put("tag", tag);
        sendEvent(event);
    }

    /**
     * Builds the event without sending it. tripToMap and taskToMap both run before the event
     * exists, so a failure in either leaves no event to send.
     */
    public final AnalyticsEvent buildTaskTripEvent(Task task, Trip trip, String actionType){
        Map<String, Object> tripMap = tripToMap(trip);
        Map<String, Object> taskMap = taskToMap(task);
        AnalyticsEvent baseEvent = buildEvent2("trip", actionType);
        baseEvent.putValue("task", taskMap);
        baseEvent.putValue("trip", tripMap);
        return baseEvent;
    }

    /**
     * Builds the "trip" value by hand instead of through tripToMap. It holds the id, the reason
     * and the first delivery task's orderId; when a LocationInfo is given, it also holds the
     * current and destination coordinates as strings, the mock-provider flag and the distance.
     * Example: logCallCustomerEvent passes a null reason, so "reason" becomes "" while the
     * location keys still appear.
     */
    private final AnalyticsEvent buildTripEventWithLatLongReason(@NotNull Trip trip, @NotNull String eventType, @NotNull String actionType, kotlin.Pair<LocationInfo, String> locationReasonPair) {
        AnalyticsEvent baseEvent = buildEvent2(eventType,actionType);
        kotlin.Pair[] pairs = new kotlin.Pair[3];
        pairs[0] = new kotlin.Pair<>("id", trip.getTripId());
        // A missing pair and a missing reason both become an empty string, never null.
        pairs[1] = new kotlin.Pair<>("reason", locationReasonPair == null || locationReasonPair.getSecond() == null ? "" : locationReasonPair.getSecond());
        List<Task> taskList = trip.getDeliveryTasks();
        // A null or empty delivery-task list gives a null orderId.
        Task task = taskList != null ? kotlin.collections.CollectionsKt.firstOrNull(taskList) : null;
        pairs[2] = new kotlin.Pair<>("orderId", task == null ? null : task.getOrderId());
        Map<String, Object> map = kotlin.collections.MapsKt.mutableMapOf(pairs);
        LocationInfo location;
        // Without a LocationInfo, none of the location keys are added. With one whose current or
        // destination Location is null, those keys are present but hold null.
        if (locationReasonPair != null) {
            location = locationReasonPair.getFirst();
            if (location != null) {
                Location currentLocation = location.currentLocation;
                // Coordinates are stored as decimal strings, while distance keeps the type of its
                // field.
                map.put("latitude", currentLocation == null ? null : String.valueOf(currentLocation.getLatitude()));
                Location currentLocation2 = location.currentLocation;
                map.put("longitude", currentLocation2 == null ? null : String.valueOf(currentLocation2.getLongitude()));
                Location currentLocation3 = location.currentLocation;
                map.put("isMockLocation", currentLocation3 == null ? null : currentLocation3.isFromMockProvider());
                Location destination = location.destination;
                map.put("destinationLatitude", destination == null ? null : String.valueOf(destination.getLatitude()));
                Location destination2 = location.destination;
                map.put("destinationLongitude", destination2 == null ? null : String.valueOf(destination2.getLongitude()));
                map.put("distance", location.distance);
            }
        }
        baseEvent.putValue("trip", map);
        return baseEvent;
    }

    public final void logColdChainTimers(@NotNull List<ColdChainExpiryDetail> coldChainExpiryDetails){
        List<Object> coldChainProducts = new ArrayList<>();
        for(ColdChainExpiryDetail details: coldChainExpiryDetails){
            coldChainProducts.add(details.getOrderId());
        }
        // The event carries the full detail list under "coldchaindetails"; with an empty list, the
        // event is still sent.
        AnalyticsEvent baseEvent = buildEvent2("trip", "coldChainTimerDetails");
        baseEvent.putValue("coldchaindetails",coldChainExpiryDetails);
        sendEvent((baseEvent));
    }

    public final void logCustomerNotAtHome(@NotNull Trip trip, LocationInfo locationInfo, @NotNull String reason) {
        // Routing through FraudDetection gives the event the category "fraudDetection" and
        // attaches the driver's location and the reason.
        logTripEvent(trip, "customerNotAtHome", new kotlin.Pair<>(locationInfo, reason), TripEventLogger$FraudDetection.INSTANCE);
    }

    public final void logEnRouteToPickup(@NotNull Trip trip) {
        logTripEventDefault(this, trip, "enRouteToPickup", null, null, 12, null);
    }

    public final void logEnRouteToReturn(@NotNull Task task, @NotNull Trip trip){
        buildTaskAction(task, trip, "enRouteToReturn");
    }

    public final void logTaskError(@NotNull Trip trip, @NotNull Task task, @NotNull Throwable exception, @NotNull String actionDescription){
        // Every error event here uses category "trip", with the caller's description as the
        // action. The trip and task maps go into the event body.
        AnalyticsEvent baseEvent = buildErrorEvent2(exception, "trip", actionDescription);
        baseEvent.putValue("trip", tripToMap(trip));
        baseEvent.putValue("task", taskToMap(task));
        sendEvent((baseEvent));
    }
    public final void logTripError(@NotNull Trip trip, Throwable exception, @NotNull String actionDescription){
        AnalyticsEvent baseEvent = buildErrorEvent2(exception, "trip", actionDescription);
        baseEvent.putValue("trip", tripToMap(trip));
        sendEvent((baseEvent));
    }
    public final void logToteError(@NotNull String tripId, @NotNull String taskId, @NotNull Tote tote, @NotNull Throwable exception, @NotNull String actionDescription){
        AnalyticsEvent baseEvent = buildErrorEvent2(exception, "trip", actionDescription);
        // Here the ids go into the event body through putValue, whereas logToteScanned puts them
        // into the flat params.
        baseEvent.putValue("tripId", tripId);
        baseEvent.putValue("taskId", taskId);
        baseEvent.putValue("tote", toteToMap(tote));
        sendEvent((baseEvent));
    }
    public final void logError(@NotNull Throwable exception, @NotNull String actionDescription){
        AnalyticsEvent baseEvent = buildErrorEvent2(exception, "trip", actionDescription);
        sendEvent((baseEvent));
    }

    public final void logCustomerCommunication( String taskId,
                                                String orderId,
                                                TemplateType template,
                                                ContactChannel contactType,
                                                boolean smsEnabled,
                                                String errorMessage) {
        // The event has category "tapped" and action "customerCommunication", and the
        // customer-contact map is its only payload.
        AnalyticsEvent baseEvent = buildEvent2("tapped", "customerCommunication");
        baseEvent.putValue("customerContact", generateCustomerContactMap(taskId, orderId, contactType, template, smsEnabled));
        sendEvent((baseEvent));
    }

    /**
     * The contact channel and template are sent in their formatToCamelCase form, not as raw toString
     * values.
     */
    private final Map generateCustomerContactMap(String taskId, String orderId, ContactChannel contactType, TemplateType template, boolean smsEnabled) {
        // contactType and template must be non-null, because toString() is called on both.
        kotlin.Pair[] pairs = new kotlin.Pair[5];
        pairs[0] = new kotlin.Pair<>("taskId", taskId);
        pairs[1] = new kotlin.Pair<>("orderId", orderId);
        pairs[2] = new kotlin.Pair<>("contactType", StringCaseKt.formatToCamelCase(contactType.toString()));
        pairs[3] = new kotlin.Pair<>("template", StringCaseKt.formatToCamelCase(template.toString()));
        pairs[4] = new kotlin.Pair<>("isSMSEnabled", smsEnabled);
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    // Default-argument helpers: bits in i select which arguments take their default value
    public static void logScreenRenderedDefault(TripEventLogger tripEventLogger, Trip trip, String actionType, kotlin.jvm.functions.Function0 event, int i, Object obj) {
        // Bit 4 flags the event argument as omitted.
        if ((i & 4) != 0) {
            event = TripEventLogger$ScreenRendered.INSTANCE;
        }
        // Fails fast with NullPointerException when no logger instance is given.
        Objects.requireNonNull(tripEventLogger);
        // The event is sent with the fixed category "screenRendered" and the caller's action.
        tripEventLogger.sendEvent(tripEventLogger.buildTripEvent(trip, "screenRendered", actionType));
    }

    public static void logTripEventDefault(TripEventLogger tripEventLogger, Trip trip, String actionType, kotlin.Pair keyValuePair, kotlin.jvm.functions.Function0 event, int i, Object obj) {
        // Bit 4 drops the key-value pair and bit 8 chooses the "trip" category. The callers in
        // this class pass 12: 12 & 4 = 4 and 12 & 8 = 8, so both defaults apply.
        if ((i & 4) != 0) {
            keyValuePair = null;
        }
        if ((i & 8) != 0) {
            event = TripEventLogger$Trip.INSTANCE;
        }
        tripEventLogger.logTripEvent(trip, actionType, keyValuePair, event);
    }

    public static void logCustomerCommunicationDefault(TripEventLogger tripEventLogger, String taskId, String orderId, TemplateType templateType, ContactChannel contactChannel, boolean smsEnabled, String errorMessage, int i, Object obj) {
        // Bit 32 flags the sixth argument, errorMessage, as omitted; the forwarded call passes
        // null in that position.
        if ((i & 32) != 0) {
            errorMessage = null;
        }
        tripEventLogger.logCustomerCommunication(taskId, orderId, templateType, contactChannel, smsEnabled, null);
    }

    /**
     * Logs the upcoming trips loaded for the home screen, in list order.
     */
    public final void getUpcomingTrips(List<Trip> trips) {
        ArrayList<Object> tripMaps = new ArrayList<>();
        // The maps follow the list order. An empty list still sends an event with an empty "trips"
        // list.
        for (Trip trip : trips) {
            tripMaps.add(tripToMap(trip));
        }
        AnalyticsEvent event = buildEvent2("trip", "getUpcomingTrips");
        event.putValue("trips", tripMaps);
        sendEvent(event);
    }

    /** A location fix that could not be posted for the trip, and why (TrackingLocationReceiver). */
    public final void logLocationErrorEvent(Trip trip, String errorMessage) {
        // Uses category "location" with action "locationError". The message goes into the flat
        // params.
        AnalyticsEvent event = buildTripEvent(trip, "location", "locationError");
        event.params.put("errorMessage", errorMessage);
        sendEvent(event);
    }

    /**
     * A step of calling the customer (alert shown, timer, save), with the driver's location
     * attached the way logCustomerNotAtHome attaches it.
     */
    public final void logCallCustomerEvent(Trip trip, LocationInfo locationInfo, String actionType) {
        logTripEvent(trip, actionType, new kotlin.Pair<>(locationInfo, null), TripEventLogger$FraudDetection.INSTANCE);
    }
}
