/*
 * Turns an arrival-time validation into an ordered parameter map for analytics. The static helper
 * picks which optional arguments apply from a bit mask and then calls the instance builder, which
 * reads the trip, the optional task, the location and the validation data. Nothing is sent here,
 * so callers must pass the map on themselves.
 */
package app.analytics.events;

import android.content.res.Resources;
import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ArrivalTimeTracker extends BaseAnalyticsEvents {
    public ArrivalTimeTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    // Default-argument variant: the task is dropped when flag 2 is set, the attempt number when flag 8 is set.
    public static Map buildArrivalParamsDefault(ArrivalTimeTracker arrivalTimeTracker, Trip trip, Task task, Location location, Integer attemptNumber, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource, String reason, int defaultsMask) {
        // Only bits 2 and 8 are read and all other bits are ignored; for example a mask of 10
        // nulls both task and attemptNumber, 2 nulls only the task, and 0 keeps both.
        int taskFlag = defaultsMask & 2;
        return arrivalTimeTracker.buildArrivalParams(trip, taskFlag != 0 ? null : task, location, (defaultsMask & 8) != 0 ? null : attemptNumber, estimatedArrivalTimeValidationSource, reason);
    }

    /**
     * Entries go into a LinkedHashMap, so iteration follows insertion order: tripId, orderId only
     * when a task is given, latitude, longitude, attemptNumber only when given, validationSource,
     * reason.
     */
    public final Map<String, Object> buildArrivalParams(Trip trip, Task task, Location location, Integer attemptNumber, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource, String reason) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        String tripId = trip.getTripId();
        // A null trip id throws NullPointerException here, before any entry is added.
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        linkedHashMap.put("tripId", tripId);
        if (task != null) {
            String orderId = task.getOrderId();
            Intrinsics.checkNotNullExpressionValue(orderId, "it.orderId");
            linkedHashMap.put("orderId", orderId);
        }
        linkedHashMap.put("latitude", Double.valueOf(location.getLatitude()));
        linkedHashMap.put("longitude", Double.valueOf(location.getLongitude()));
        if (attemptNumber != null) {
            linkedHashMap.put("attemptNumber", Integer.valueOf(attemptNumber.intValue()));
        }
        // The enum is stored by its constant name, so renaming a constant changes the reported
        // value; reason is stored as passed, even when null.
        linkedHashMap.put("validationSource", estimatedArrivalTimeValidationSource.name());
        linkedHashMap.put("reason", reason);
        return linkedHashMap;
    }
}
