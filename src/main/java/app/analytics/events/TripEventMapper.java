/*
 * Converts a Trip into nested maps for analytics. The top-level map holds twelve trip fields, and
 * its "tasks" entry is a list with one map per delivery task. Each task map holds a "totes" list
 * with one three-key map per tote. Missing optional trip details are replaced by defaults before
 * the maps are built. The top-level and tote maps are read-only, while each task map is mutable so
 * an extra key can be added after creation.
 */
package app.analytics.events;

import android.content.res.Resources;

import kotlin.collections.CollectionsKt;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.DateUtils2;
import app.support.NetworkStatus;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.DeliveryPriority;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.tote.ToteStatus;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;
import com.miroro.sparkdriver.data.model.trip.ParkingBayFeature;
import com.miroro.sparkdriver.data.model.trip.Trip;
import anivia.tracker.core.AniviaTracker;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Maps trip data into analytics payload data.
 */
public final class TripEventMapper extends AnalyticsReporter {
    public TripEventMapper(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Builds a map with the trip's analytics data, including its delivery tasks and their totes.
     * Values that do not apply are set to "N/A".
     *
     * @param trip Provide a trip object
     */
    public final Map<String, Object> buildTripPayload(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        // displayShiftStart starts as "N/A" and is replaced only when a shift start date exists
        // and formats to a non-null string.
        String displayShiftStart = "N/A";
        String pickupLocationImageUrl;
        // The assignment inside the condition stops at the first null, so a missing start point or
        // a missing image URL both give "N/A".
        if (deliveryStartPoint == null || (pickupLocationImageUrl = deliveryStartPoint.getPickupLocationImageUrl()) == null) {
            pickupLocationImageUrl = "N/A";
        }
        Intrinsics.checkNotNullExpressionValue(pickupLocationImageUrl, "trip.deliveryStartPoint?\u2026mageUrl ?: NOT_APPLICABLE");
        DeliveryStartPoint deliveryStartPoint2 = trip.getDeliveryStartPoint();
        FulfillmentType fulfillmentType;
        String fulfillmentTypeName;
        // Same null chain one level deeper: start point, fulfillment type, then its enum name; any
        // null yields "N/A".
        if (deliveryStartPoint2 == null || (fulfillmentType = deliveryStartPoint2.getFulfillmentType()) == null || (fulfillmentTypeName = fulfillmentType.name()) == null) {
            fulfillmentTypeName = "N/A";
        }
        Date shiftStartDate = trip.getDisplayShiftStart();
        if (shiftStartDate != null) {
            // The date is passed to the ISO formatter as epoch milliseconds.
            String formattedShiftStart = DateUtils2.formatIsoDateTime(shiftStartDate.getTime());
            if (formattedShiftStart != null) {
                displayShiftStart = formattedShiftStart;
            }
        }
        DeliveryStartPoint deliveryStartPoint3 = trip.getDeliveryStartPoint();
        ParkingBayFeature pickupParkingBayFeature;
        boolean parkingBayEnableAtPickup;
        // Both parking bay flags default to false when the start point or its parking bay feature
        // is absent, so a trip without a start point reports false for pickup and return alike.
        if (deliveryStartPoint3 != null && (pickupParkingBayFeature = deliveryStartPoint3.getParkingBayFeature()) != null) {
            parkingBayEnableAtPickup = pickupParkingBayFeature.isEnableAtPickupArrival();
        } else {
            parkingBayEnableAtPickup = false;
        }
        DeliveryStartPoint deliveryStartPoint4 = trip.getDeliveryStartPoint();
        ParkingBayFeature returnParkingBayFeature;
        boolean parkingBayEnableAtReturn;
        if (deliveryStartPoint4 != null && (returnParkingBayFeature = deliveryStartPoint4.getParkingBayFeature()) != null) {
            parkingBayEnableAtReturn = returnParkingBayFeature.isEnableAtReturnArrival();
        } else {
            parkingBayEnableAtReturn = false;
        }
        // Exactly twelve slots: indexes 0 to 10 are set here, and the task list goes into 11 after
        // the loop below.
        Pair[] pairArr = new Pair[12];
        pairArr[0] = new Pair<>("id", trip.getTripId());
        TripStatus status = trip.getStatus();
        String statusName;
        // A missing status becomes an empty string, not "N/A" like the other fallbacks.
        if (status == null || (statusName = status.name()) == null) {
            statusName = "";
        }
        pairArr[1] = new Pair<>("status", statusName);
        pairArr[2] = new Pair<>("contactless", trip.isContactlessLoading());
        pairArr[3] = new Pair<>("lastModifiedDate", trip.getLastModifiedDate());
        pairArr[4] = new Pair<>("pickupLocationImageUrl", pickupLocationImageUrl);
        pairArr[5] = new Pair<>("displayShiftStart", displayShiftStart);
        pairArr[6] = new Pair<>("containsAlcohol", TripUtilsKt.containsAlcohol(trip));
        pairArr[7] = new Pair<>("tripPickStatus", trip.getTripPickReadyStatus().name());
        pairArr[8] = new Pair<>("parkingBayEnableAtPickup", parkingBayEnableAtPickup);
        pairArr[9] = new Pair<>("parkingBayEnableAtAtReturn", parkingBayEnableAtReturn);
        pairArr[10] = new Pair<>("fulfillmentType", fulfillmentTypeName);
        Iterable tasks = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(tasks, "trip.deliveryTasks");
        // collectionSizeOrDefault uses the real size when the tasks are a Collection and 10
        // otherwise, and only as the initial list capacity.
        Collection taskMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
        for (Task task : (Iterable<Task>) tasks) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            // Sixteen slots: fifteen scalar task fields, with the totes list at index 15.
            Pair[] pairArr2 = new Pair[16];
            Integer dropNumber = task.getDropNumber();
            pairArr2[0] = new Pair<>("dropNumber", dropNumber);
            pairArr2[1] = new Pair<>("id", task.getId());
            pairArr2[2] = new Pair<>("orderId", task.getOrderId());
            pairArr2[3] = new Pair<>("status", task.getEffectiveStatus());
            pairArr2[4] = new Pair<>("storeId", task.getStoreId());
            pairArr2[5] = new Pair<>("contactless", task.isContactlessDelivery());
            DeliveryPriority deliveryPriority = task.getDeliveryPriority();
            // Enum values such as the delivery priority and, below, the tote status are stored as
            // objects rather than by name, unlike the trip status above.
            pairArr2[6] = new Pair<>("deliveryType", deliveryPriority);
            pairArr2[7] = new Pair<>("returnable", task.isReturnable());
            pairArr2[8] = new Pair<>("unattended", task.getUnattendedEligibility());
            pairArr2[9] = new Pair<>("containsAlcohol", DeliveryExtensionsKt.containsAlcohol(task));
            pairArr2[10] = new Pair<>("idScanEnabled", DeliveryExtensionsKt.isScanEnabled(task));
            pairArr2[11] = new Pair<>("signatureRequired", task.getSignatureRequired());
            pairArr2[12] = new Pair<>("scanningAtPickup", task.isScanningAtPickup());
            pairArr2[13] = new Pair<>("scanningAtDropOff", task.isScanningAtDropOff());
            pairArr2[14] = new Pair<>("contactNumber", task.getContactPhone());
            Iterable totes = task.getTotes();
            Intrinsics.checkNotNullExpressionValue(totes, "task.totes");
            ArrayList toteMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(totes, 10));
            // Each tote becomes an immutable map of id, barcode and status; a task with no totes
            // gets an empty list.
            for (Tote tote : (Iterable<Tote>) totes) {
                Intrinsics.checkNotNullExpressionValue(tote, "it");
                Pair[] pairArr3 = new Pair[3];
                pairArr3[0] = new Pair<>("id", tote.getToteId());
                pairArr3[1] = new Pair<>("barcode", tote.getContainerBarcode());
                ToteStatus toteStatus = tote.getStatus();
                pairArr3[2] = new Pair<>("status", toteStatus);
                toteMaps.add(MapsKt.mapOf(pairArr3));
            }
            pairArr2[15] = new Pair<>("totes", toteMaps);
            // The task map is built mutable so that useAddressForNavigation can be added
            // afterwards.
            Map taskMap = MapsKt.mutableMapOf(pairArr2);
            Customer customerInfo = task.getCustomerInfo();
            // The key appears only when customer info exists, so task maps hold sixteen or
            // seventeen entries.
            if (customerInfo != null) {
                taskMap.put("useAddressForNavigation", customerInfo.getUseAddressForNavigation());
            }
            taskMaps.add(taskMap);
        }
        pairArr[11] = new Pair<>("tasks", taskMaps);
        // mapOf keeps the pairs' insertion order, so the payload lists tasks last.
        return MapsKt.mapOf(pairArr);
    }
}
