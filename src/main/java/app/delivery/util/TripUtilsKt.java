/*
 * Extension-style helpers over a Trip, most of which scan its delivery tasks and pass each task's
 * test to DeliveryExtensionsKt. They keep no state, and several build on each other:
 * formatPickupText picks its wording through hasShopping (which rests on getServiceType),
 * isCurbside and isBooth. isQualifiedToBeSaved combines the manifest, completion, delivery and
 * customer checks while logging error events. validateEtaManually classifies the driver's distance
 * to the first customer and reports it both through a callback and as a locally sourced
 * EstimatedArrivalTime. The per-task scans assert the delivery-task list non-null, while
 * isManifestEmpty and getServiceType treat null as empty.
 */
package app.delivery.util;

import android.content.Context;
import android.location.Location;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.DeliveryPriority;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.DeltaTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;
import com.miroro.sparkdriver.data.model.trip.OfferPrice;
import com.miroro.sparkdriver.data.model.trip.ParkingBayFeature;
import com.miroro.sparkdriver.data.model.trip.PriceOffered;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extension functions for {@link Trip}.
 */
public final class TripUtilsKt {

    /**
     * Returns true as soon as one trip reports isStatusActive, ending the scan there; an empty
     * collection gives false. For example, three trips with only the second active return true
     * after two checks.
     */
    public static final boolean anyTripInProgress(Collection<? extends Trip> trips) {
        Intrinsics.checkNotNullParameter(trips, "$this$anyTripInProgress");

        if (trips.isEmpty()) {
            return false;
        } else {
            for (Trip trip : trips) {
                if (trip.isStatusActive()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True when any delivery task contains alcohol according to
     * DeliveryExtensionsKt.containsAlcohol, returning on the first match; no tasks gives false.
     */
    public static final boolean containsAlcohol(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$containsAlcohol");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (list.isEmpty()) {
            return false;
        } else {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (DeliveryExtensionsKt.containsAlcohol(task)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The manifest here is the delivery-task list, and a null list counts as empty just like an
     * empty one. hasManifest, isQualifiedToBeSaved and validateEtaManually all go through this
     * check.
     */
    public static final boolean isManifestEmpty(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$emptyManifest");
        Collection collection = trip.getDeliveryTasks();
        return collection == null || collection.isEmpty();
    }

    /**
     * Checks shopping, then curbside, then booth, and otherwise uses the in-store text. The order
     * matters: a trip with shopping tasks gets start_shopping_by even when its start point is
     * curbside or booth. The shift start is asserted non-null and formatted with the mask h:mma as
     * the single format argument.
     */
    public static final String formatPickupText(Trip trip, Context context) {
        Intrinsics.checkNotNullParameter(trip, "$this$formatPickupText");
        Intrinsics.checkNotNullParameter(context, "context");

        Date date = trip.getDisplayShiftStart();
        Intrinsics.checkNotNullExpressionValue(date, "displayShiftStart");
        String timeFormatted = AppUtilsKt.formatDateWithMask(date, "h:mma");

        String startText;
        if (hasShopping(trip)) {
            startText = context.getString(R.string.start_shopping_by, timeFormatted);
            Intrinsics.checkNotNullExpressionValue(startText, "context.getString(R.stri…opping_by, timeFormatted)");
        } else if (isCurbside(trip)) {
            startText = context.getString(R.string.curbside_pickup, timeFormatted);
            Intrinsics.checkNotNullExpressionValue(startText, "context.getString(R.stri…de_pickup, timeFormatted)");
        } else if (isBooth(trip)) {
            startText = context.getString(R.string.booth_pickup, timeFormatted);
            Intrinsics.checkNotNullExpressionValue(startText, "context.getString(R.stri…th_pickup, timeFormatted)");
        } else {
            startText = context.getString(R.string.in_store_pickup, timeFormatted);
            Intrinsics.checkNotNullExpressionValue(startText, "context.getString(R.stri…re_pickup, timeFormatted)");
        }

        return startText;
    }

    /**
     * Reads the offered amount and its currency unit through two separate null-safe walks of
     * offerPrice and priceOffered. If either value is missing at any level, the result is the
     * empty string rather than a partly formatted price; otherwise both go to formatMoney.
     */
    public static final String getCurrencyAmount(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$getCurrencyAmount");

        Double amount = null;
        OfferPrice price = trip.getOfferPrice();
        if (price != null) {
            PriceOffered offered = price.getPriceOffered();
            if (offered != null) {
                amount = offered.getCurrencyAmount();
            }
        }

        OfferPrice price1 = trip.getOfferPrice();
        String currency = null;
        if (price1 != null) {
            PriceOffered offered = price1.getPriceOffered();
            if (offered != null) {
                currency = offered.getCurrencyUnit();
            }
        }

        return (amount == null || currency == null) ? "" : AppUtilsKt.formatMoney(amount, currency);
    }

    /**
     * Given getServiceType, this is true exactly when the shopping-task list is non-null and
     * non-empty (PICKING or PICKING_DELIVERY), whatever the delivery tasks are.
     */
    public static final boolean hasShopping(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasShopping");
        return getServiceType(trip) != ServiceType.DELIVERY;
    }

    /**
     * Maps each delivery task to its order id in list order, keeping duplicates. The ArrayList is
     * presized from the list's size; 10 is only the fallback for an iterable that is not a
     * collection.
     */
    public static final List<String> getOrderIds(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$orderIds");
        Iterable<Task> tasks = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(tasks, "deliveryTasks");

        Collection orderIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(tasks, 10));
        for (Object item : tasks) {
            Task task = (Task) item;
            Intrinsics.checkNotNullExpressionValue(task, "it");
            orderIds.add(task.getOrderId());
        }

        return (List) orderIds;
    }

    /**
     * Only whether each list is non-empty matters, with null counted as empty. Trace: 2 shopping
     * and 0 delivery tasks give PICKING, 2 and 3 give PICKING_DELIVERY, and 0 and 3 fall through
     * every branch to the final DELIVERY.
     */
    public static final ServiceType getServiceType(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$serviceType");
        if (((trip.getShoppingTasks() == null) || (trip.getShoppingTasks().isEmpty())) &&
            ((trip.getDeliveryTasks() == null) || (trip.getDeliveryTasks().isEmpty()))) {

            // neither shopping cart nor delivery task -> pure delivery
            return ServiceType.DELIVERY;
        } else {

            // has shopping cart and does not have delivery task -> pure picking
            if (((trip.getShoppingTasks() == null) || (trip.getShoppingTasks().isEmpty())) == false &&
                ((trip.getDeliveryTasks() == null) || (trip.getDeliveryTasks().isEmpty())) == true) {
                return ServiceType.PICKING;
            } else {

                // has shopping cart and has delivery task -> picking with delivery
                if (((trip.getShoppingTasks() == null) || (trip.getShoppingTasks().isEmpty())) == false &&
                    ((trip.getDeliveryTasks() == null) || (trip.getDeliveryTasks().isEmpty())) == false) {
                    return ServiceType.PICKING_DELIVERY;
                }
            }
        }
        // no shopping cart but has delivery task -> pure delivery
        return ServiceType.DELIVERY;
    }

    /**
     * Returns false on the first task that DeliveryExtensionsKt.isDeliveredOrReturned rejects. An
     * empty list passes vacuously and gives true, so in isQualifiedToBeSaved an empty manifest is
     * caught by the isManifestEmpty branch first.
     */
    public static final boolean hasAllTaskDeliveredOrReturned(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasAllTaskDeliveredOrReturned");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (!list.isEmpty()) {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (!DeliveryExtensionsKt.isDeliveredOrReturned(task)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns false on the first task that is not cancelled; an empty list gives true, so a trip
     * with no delivery tasks counts as all cancelled.
     */
    public static final boolean hasAllTasksCancelled(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasAllTasksCancelled");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (list.isEmpty()) {
            return true;
        } else {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (!DeliveryExtensionsKt.isCancelled(task)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Negation of isManifestEmpty, so a null delivery-task list gives false rather than throwing.
     */
    public static final boolean hasManifest(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasManifest");
        return !isManifestEmpty(trip);
    }

    /**
     * True when any delivery task has no customerInfo; an empty list gives false.
     * isQualifiedToBeSaved uses this to refuse freelancer trips.
     */
    public static final boolean hasNullCustomer(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasNullCustomer");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (list.isEmpty()) {
            return false;
        } else {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (task.getCustomerInfo() == null) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True on the first task that DeliveryExtensionsKt.isReturned accepts; no tasks, or none
     * returned, gives false.
     */
    public static final boolean hasReturnedTask(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasReturnedTask");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (!list.isEmpty()) {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (DeliveryExtensionsKt.isReturned(task)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when at least one delivery task has its scanning-at-pickup flag set; an empty list
     * gives false.
     */
    public static final boolean hasScanningAtPickup(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$hasScanningAtPickup");
        final List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (!list.isEmpty()) {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (task.isScanningAtPickup()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares the start point's fulfillment type with BOOTH. The start point is asserted
     * non-null, so a trip without one throws NullPointerException; isCurbside and isInStore follow
     * the same pattern.
     */
    public static final boolean isBooth(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isBooth");
        DeliveryStartPoint point = trip.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(point, "deliveryStartPoint");
        return point.getFulfillmentType() == FulfillmentType.BOOTH;
    }

    /**
     * Only the exact COMPLETED status counts. isQualifiedToBeSaved uses this to refuse contracted
     * regular and associate drivers.
     */
    public static final boolean isCompleted(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isCompleted");
        return trip.getStatus() == TripStatus.COMPLETED;
    }

    public static final boolean isCurbside(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isCurbside");
        DeliveryStartPoint point = trip.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(point, "deliveryStartPoint");
        return point.getFulfillmentType() == FulfillmentType.CURBSIDE;
    }

    /**
     * Only the first delivery task's priority decides, so a trip whose first task is not EXPRESS
     * returns false even if a later task is; no tasks gives false.
     */
    public static final boolean isExpressDelivery(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isExpressDelivery");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");
        Task firstTask = CollectionsKt.firstOrNull(list);

        if (firstTask != null) {
            Intrinsics.checkNotNullParameter(firstTask, "$this$isExpressDelivery");
            return firstTask.getDeliveryPriority() == DeliveryPriority.EXPRESS;
        } else {
            return false;
        }
    }

    public static final boolean isInStore(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isInStore");
        DeliveryStartPoint point = trip.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(point, "deliveryStartPoint");
        return point.getFulfillmentType() == FulfillmentType.INSTORE;
    }

    /**
     * Eligible only when the start point has a non-empty parkingBayInfo list and a
     * parkingBayFeature whose pickup-arrival flag is on. A missing list, an empty list or a
     * missing feature each give false.
     */
    public static final boolean isParkingBayEligibleAtPickupArrival(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isParkingBayEligibleAtPickupArrival");

        boolean hasParkingOptions = true;

        DeliveryStartPoint point = trip.getDeliveryStartPoint();

        if (((point.getParkingBayInfo() == null) || (point.getParkingBayInfo().isEmpty())) == true)
            hasParkingOptions = false;

        if (hasParkingOptions) {
            ParkingBayFeature feature = point.getParkingBayFeature();
            return feature != null ? feature.isEnableAtPickupArrival() : false;
        }
        return false;
    }

    /**
     * Passes the same two gates as the pickup check but returns the feature's return-arrival flag,
     * so the two results can differ for one trip.
     */
    public static final boolean isParkingBayEligibleAtReturnArrival(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isParkingBayEligibleAtReturnArrival");

        boolean hasParkingOptions = true;

        DeliveryStartPoint point = trip.getDeliveryStartPoint();

        if (((point.getParkingBayInfo() == null) || (point.getParkingBayInfo().isEmpty())) == true)
            hasParkingOptions = false;

        if (hasParkingOptions) {
            ParkingBayFeature feature = point.getParkingBayFeature();
            return feature != null ? feature.isEnableAtReturnArrival() : false;
        }
        return false;
    }

    /**
     * True when any delivery task is in the picker flow according to
     * DeliveryExtensionsKt.isPickerFlow; an empty list gives false.
     */
    public static final boolean isPickerFlow(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isPickerFlow");
        List<Task> list = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");

        if (list.isEmpty()) {
            return false;
        } else {
            for (Task task : list) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                if (DeliveryExtensionsKt.isPickerFlow(task)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Decides by driver kind. Contracted regular and associate drivers are refused for an empty
     * manifest or a COMPLETED trip. Freelancers are refused for an empty manifest, all tasks
     * delivered or returned, or any task without customer info. Any other driver kind passes with
     * no checks. Logging uses an else-if chain, so only the first failing reason is sent, while
     * the return re-checks every condition. Example: a freelancer trip with one delivered task and
     * one task missing its customer logs customer-null and returns false.
     */
    public static final boolean isQualifiedToBeSaved(Trip trip, Driver driver, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(trip, "$this$isQualifiedToBeSaved");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");

        if (driver.isContractedRegular() || driver.isAssociate()) {
            if (isManifestEmpty(trip)) {
                tripAnalyticsManager.logEmptyManifestError(trip);
            } else if (isCompleted(trip)) {
                // Each error event is built from the trip with the strings trip and error, then
                // tagged with an errorMessage naming the reason before it is sent.
                AnalyticsEvent event = tripAnalyticsManager.buildTripEvent(trip, "trip", "error");
                event.putValue("errorMessage", "trip-completed");
                tripAnalyticsManager.sendEvent(event);
            }

            if ((hasManifest(trip) == false) || isCompleted(trip))
                return false;
        } else if (driver.isFreelancer()) {
            if (isManifestEmpty(trip)) {
                tripAnalyticsManager.logEmptyManifestError(trip);
            } else if (hasAllTaskDeliveredOrReturned(trip)) {
                AnalyticsEvent event = tripAnalyticsManager.buildTripEvent(trip, "trip", "error");
                event.putValue("errorMessage", "tasks-delivered");
                tripAnalyticsManager.sendEvent(event);
            } else if (hasNullCustomer(trip)) {
                AnalyticsEvent event = tripAnalyticsManager.buildTripEvent(trip, "trip", "error");
                event.putValue("errorMessage", "customer-null");
                tripAnalyticsManager.sendEvent(event);
            }

            // All three freelancer conditions are evaluated again here, independent of which one
            // was logged above.
            if (((hasManifest(trip) == false) || hasAllTaskDeliveredOrReturned(trip)) || hasNullCustomer(trip))
                return false;
        }

        return true;
    }

    /**
     * True only for DISPATCHED, ENROUTE_TO_DROPOFF and ARRIVED_AT_STORE; any other status,
     * including null, gives false. The list is rebuilt on each call.
     */
    public static final boolean isTripInPostCancellationState(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isTripInPostCancellationState");
        Collection<TripStatus> cancellationStatuses = CollectionsKt.listOf(
                TripStatus.DISPATCHED,
                TripStatus.ENROUTE_TO_DROPOFF,
                TripStatus.ARRIVED_AT_STORE);
        TripStatus status = trip.getStatus();

        Intrinsics.checkNotNullParameter(cancellationStatuses, "$this$contains");
        return cancellationStatuses.contains(status);
    }

    /**
     * True only when the start point's tenant id equals 0; the start point is asserted non-null
     * first.
     */
    public static final boolean isOwnStore(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$this$isOwnStore");
        DeliveryStartPoint point = trip.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(point, "deliveryStartPoint");
        return point.getTenantDetails().getTenantId() == 0;
    }

    /**
     * With an empty manifest the result is ERROR_MANUAL_CALCULATION and no distance is measured;
     * otherwise the current location is compared with the first task's customer coordinates.
     * Either way the callback is invoked once, before returning, with the current location, the
     * customer location and the distance, which is null when not measured. The returned value
     * carries the validation string, a DeltaTime of S and 0, and the LOCAL source.
     */
    public static final EstimatedArrivalTime validateEtaManually(Trip trip, final Location current, final Function1<? super LocationInfo, Unit> callback) {
        Intrinsics.checkNotNullParameter(trip, "$this$validateEtaManually");
        Intrinsics.checkNotNullParameter(current, "current");
        String etaAppValidation = isManifestEmpty(trip) ? "ERROR_MANUAL_CALCULATION" : null;
        Double latitude = null;
        Double longitude = null;
        Float result = null;

        if (etaAppValidation == null) {
            List<Task> list = trip.getDeliveryTasks();
            Intrinsics.checkNotNullExpressionValue(list, "deliveryTasks");
            // The first task must have customer info, or the assertion throws
            // NullPointerException. The task is looked up again below for the longitude.
            Object firstTask = CollectionsKt.first(list);
            Intrinsics.checkNotNullExpressionValue(firstTask, "deliveryTasks.first()");
            Customer customer = ((Task) firstTask).getCustomerInfo();
            Intrinsics.checkNotNullExpressionValue(customer, "deliveryTasks.first().customerInfo");
            latitude = customer.getLatitude();
            List<Task> tasks = trip.getDeliveryTasks();
            Intrinsics.checkNotNullExpressionValue(tasks, "deliveryTasks");
            firstTask = CollectionsKt.first(tasks);
            Intrinsics.checkNotNullExpressionValue(firstTask, "deliveryTasks.first()");
            Customer firstCustomer = ((Task) firstTask).getCustomerInfo();
            Intrinsics.checkNotNullExpressionValue(firstCustomer, "deliveryTasks.first().customerInfo");
            longitude = firstCustomer.getLongitude();
            // distanceBetween writes the distance in meters into results[0]; the other slots
            // receive bearings, which are not read.
            float[] results = new float[3];
            Location.distanceBetween(current.getLatitude(), current.getLongitude(), latitude, longitude, results);
            result = results[0];
            // Only strictly under 250 meters counts as at the location: 180 m gives AT_LOCATION,
            // while 250 m or more gives AWAY_FROM_LOCATION.
            etaAppValidation = result.floatValue() < (float) 250 ? "AT_LOCATION" : "AWAY_FROM_LOCATION";
        }

        // The customer point is rebuilt as a Location only for the callback. With an empty
        // manifest, latitude and longitude stay null, so it sits at 0.0, 0.0.
        Location location = new Location("Manual Location Construction");
        location.setLongitude(longitude != null ? longitude.doubleValue() : 0.0D);
        location.setLatitude(latitude != null ? latitude.doubleValue() : 0.0D);
        callback.invoke(new LocationInfo(current, location, result));

        return new EstimatedArrivalTime(
            new EstimatedArrivalTimeResponse(
                etaAppValidation,
                new DeltaTime("S",
                0)),
            EstimatedArrivalTimeValidationSource.LOCAL
        );
    }
}
