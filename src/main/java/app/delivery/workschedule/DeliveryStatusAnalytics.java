/*
 * Turns a delivery status and its order ids into analytics events for the status upload.
 * buildStatusParams flattens the status into nested maps of plain values, and
 * buildPostDeliveryStatusEvent puts that map and the order ids on one event. The callers shown
 * pass the stage "requested" or "result" and then send the event. The upload error consumer reuses
 * buildStatusParams, so failure events carry the same status fields.
 */
package app.delivery.workschedule;

import app.analytics.events.AnalyticsReporter;

import anivia.tracker.core.AnalyticsEvent;

import com.miroro.sparkdriver.data.model.DeliveryStatus;
import com.miroro.sparkdriver.data.model.IdScanStatus;
import com.miroro.sparkdriver.data.model.ElviRex;
import com.miroro.sparkdriver.data.model.version.DropOffLocation;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class DeliveryStatusAnalytics {
    public final AnalyticsReporter analytics;

    public DeliveryStatusAnalytics(AnalyticsReporter analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    /**
     * Only builds the event; the caller must pass it to the reporter's sendEvent for it to be
     * reported. eventAction becomes the event's action under the fixed postDeliveryStatus
     * category.
     */
    public final AnalyticsEvent buildPostDeliveryStatusEvent(List<String> list, DeliveryStatus deliveryStatus, String eventAction) {
        AnalyticsEvent event = this.analytics.buildEvent("postDeliveryStatus", eventAction);
        event.putValue("deliveryStatus", buildStatusParams(deliveryStatus));
        event.putValue("orderIds", list);
        Intrinsics.checkNotNullExpressionValue(event, "with(analytics) {\n      …RDER_IDS, orderIds)\n    }");
        return event;
    }

    /**
     * Returns a mutable map whose five fixed keys are present even when their values are null. The
     * dropOffLocation and idScanStatus entries are added only when the status has them, and
     * elviRex is always added.
     */
    public final Map<String, Object> buildStatusParams(DeliveryStatus deliveryStatus) {
        Map map = kotlin.collections.MapsKt.mutableMapOf(new Pair("status", deliveryStatus.getStatus()), new Pair("taskId", deliveryStatus.getTaskId()), new Pair("deliveredTime", deliveryStatus.getDeliveryTime()), new Pair("deliveryReason", deliveryStatus.getDeliveryReason()), new Pair("unattended", deliveryStatus.getUnattended()));
        DropOffLocation dropOffLocation = deliveryStatus.getDropOffLocation();
        if (dropOffLocation != null) {
            map.put("dropOffLocation", kotlin.collections.MapsKt.mapOf(new Pair("latitude", dropOffLocation.getLatitude()), new Pair("longitude", dropOffLocation.getLongitude()), new Pair("description", dropOffLocation.getDescription())));
        }
        IdScanStatus idScanStatus = deliveryStatus.getIdScanStatus();
        if (idScanStatus != null) {
            // Enum values are stored by their constant names, so the event holds strings rather
            // than enum objects.
            map.put("idScanStatus", kotlin.collections.MapsKt.mapOf(new Pair("Attempt", idScanStatus.getAttemptCount()), new Pair("status", idScanStatus.getStatus().name()), new Pair("reason", idScanStatus.getFailureException()), new Pair("scanType", idScanStatus.getResultSource().name())));
        }
        Iterable elviRexList = deliveryStatus.getElviRexList();
        // The list is presized to the source size when the source is a Collection and to 10
        // otherwise. A status with two proofs yields a list of two single-entry maps.
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(elviRexList, 10));
        for (ElviRex elviRex : (Iterable<ElviRex>) elviRexList) {
            // Each proof becomes a single-entry map holding only its type name. An empty proof
            // list still yields an empty elviRex entry.
            arrayList.add(kotlin.collections.MapsKt.mapOf(new Pair("type", elviRex.getType().name())));
        }
        map.put("elviRex", arrayList);
        return map;
    }
}
