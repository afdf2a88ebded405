/*
 * Turns a map of tasks grouped by status into the Orders to Pickup screen. It counts arrived
 * tasks, builds the adapter rows group by group and then drives a series of view calls. Trip,
 * driver, view, subjects and feature flags are all read from the presenter passed in. Nothing
 * happens while the presenter has no trip. Each view call has its own null check on
 * presenter.view, but arrivedCount and showPickupDetails do not depend on a view being set.
 */
package app.trip.pickup;

import app.featureflags.FeatureKey;
import app.delivery.util.TripUtilsKt;
import app.trips.deliveryprogress.items.ReassignedItem;
import q.a.a.a.c.parkingbay.ParkingBayNumberItem;
import app.trip.pickupready.HeaderItem;
import app.trip.pickupready.LoadOrderItem;
import app.trip.pickupready.PickReadyStatusItem;
import app.text.StringCaseKt;
import app.trip.details.pickupheader.PickupHeaderItem;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TripDataConsumer<T> implements Consumer {
    public final OrdersToPickupPresenter presenter;

    @Override
    public void accept(Object obj) {
        // The emitted map has TaskStatusType keys and a collection of tasks per key; as a TreeMap
        // it is walked in sorted key order, which fixes the order of groups on screen.
        TreeMap map = (TreeMap) obj;
        OrdersToPickupPresenter presenter = this.presenter;
        Trip trip = presenter.trip;
        if (trip != null) {
            Collection arrivedTasks = (Collection) map.get(TaskStatusType.ARRIVED_AT_STORE);
            // A missing ARRIVED_AT_STORE group counts as 0; for example two tasks in that group
            // give arrivedCount 2. The value must be set here, before the rows are built, because
            // the associate header and showQuantity both read it.
            presenter.arrivedCount = (arrivedTasks == null ? new ArrayList<>() : arrivedTasks).size();
            OrdersToPickupView itemsView = presenter.view;
            if (itemsView != null) {
                ArrayList items = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    TaskStatusType status = (TaskStatusType) entry.getKey();
                    Iterable tasks = (Collection) entry.getValue();
                    // Outside the picker flow, a header and its optional rows are added once
                    // for every status group, ahead of that group's tasks.
                    if (!TripUtilsKt.isPickerFlow(trip)) {
                        // Instructions, wait-time message and fulfillment type come from the
                        // trip's delivery start point and are fetched again for every group.
                        DeliveryStartPoint startPoint = trip.getDeliveryStartPoint();
                        String instructions = startPoint.getPickUpInstructions();
                        String description = trip.getWaitTimeMessage();
                        DeliveryStartPoint fulfillmentStartPoint = trip.getDeliveryStartPoint();
                        FulfillmentType fulfillmentType = fulfillmentStartPoint.getFulfillmentType();
                        Driver driver = presenter.driver;
                        AbstractHeaderItem headerItem;
                        // Associates get a PickupHeaderItem carrying the arrived count; other
                        // drivers get a HeaderItem whose text depends on the group's status, the
                        // fulfillment type and the careful-loading flag.
                        if (driver.isAssociate()) {
                            int arrivedCount = presenter.arrivedCount;
                            headerItem = new PickupHeaderItem(arrivedCount, fulfillmentType, instructions);
                        } else {
                            Trip currentTrip = presenter.trip;
                            boolean loadItemsCarefully;
                            // presenter.trip is read again here; if it is null, careful loading is
                            // false and the HeaderItem takes its non-careful branch.
                            if (currentTrip != null && currentTrip.isContactlessLoading()) {
                                loadItemsCarefully = true;
                            } else {
                                loadItemsCarefully = false;
                            }
                            headerItem = new HeaderItem(status, fulfillmentType, instructions, description, loadItemsCarefully);
                        }
                        items.add(headerItem);
                        // The pick-ready row is left out when pick-ready is DISABLED or when
                        // contactless loading applies.
                        if (trip.getTripPickReadyStatus() != TripPickReadyStatus.DISABLED && !trip.isContactlessLoading()) {
                            // The pick-ready row gets the trip and the presenter's
                            // positionSubject.
                            io.reactivex.subjects.PublishSubject<Integer> refreshSubject = presenter.positionSubject;
                            items.add(new PickReadyStatusItem(trip, refreshSubject));
                        }
                        if (TripUtilsKt.isParkingBayEligibleAtPickupArrival(trip)) {
                            DeliveryStartPoint parkingStartPoint = trip.getDeliveryStartPoint();
                            ParkingBayNumber parkingBayNumber = parkingStartPoint.getParkedSpotInfo();
                            // With no parked spot info the bay row gets a null spot number; the
                            // row is wired to the presenter's countSubject.
                            String bayNumber = parkingBayNumber != null ? parkingBayNumber.getSpotNumber() : null;
                            io.reactivex.subjects.PublishSubject<Integer> parkingBaySubject = presenter.countSubject;
                            items.add(new ParkingBayNumberItem(bayNumber, parkingBaySubject));
                        }
                    }
                    // A status value that fromName cannot map gives NOT_SET, and such a task is
                    // shown as a normal order.
                    for (Task task : (Iterable<Task>) tasks) {
                        TaskStatusType taskStatus = TaskStatusType.fromName(task.getStatus());
                        // tasks with the status at ordinal 12 are listed as reassigned items
                        if (taskStatus == null || taskStatus.ordinal() != 12) {
                            io.reactivex.subjects.PublishSubject<Task> labelClickSubject = presenter.taskSubject;
                            // The flag is queried once per task and decides whether the item count
                            // on each LoadOrderItem can be tapped.
                            boolean clickable = presenter.featureFlagProvider.isEnabled(FeatureKey.ORDER_LINE_PREDELIVERY_START_SUPPORT);
                            items.add(new LoadOrderItem(task, labelClickSubject, clickable));
                            continue;
                        }
                        // These rows get no click subject, only the task and the store name from
                        // the start point.
                        DeliveryStartPoint storeStartPoint = trip.getDeliveryStartPoint();
                        String storeName = storeStartPoint.getStoreName();
                        items.add(new ReassignedItem(task, storeName));
                    }
                }
                // The whole list is handed to the view in one call, after every group has been
                // added.
                itemsView.showItems(items);
            }
            OrdersToPickupView quantityView = presenter.view;
            if (quantityView != null) {
                // When the map had no ARRIVED_AT_STORE group this shows 0.
                quantityView.showQuantity(presenter.arrivedCount);
            }
            // Title precedence: contactless loading first, then the picker flow, and otherwise the
            // display trip ID.
            if (trip.isContactlessLoading()) {
                OrdersToPickupView screenView = presenter.view;
                if (screenView != null) {
                    screenView.showParkingBayDialog();
                }
            } else if (TripUtilsKt.isPickerFlow(trip)) {
                OrdersToPickupView screenView = presenter.view;
                if (screenView != null) {
                    screenView.showNoOrders();
                }
            } else {
                OrdersToPickupView screenView = presenter.view;
                if (screenView != null) {
                    String displayTripId = trip.getDisplayTripId();
                    screenView.showOrderId(displayTripId);
                }
            }
            // The loading process sheet needs mandatory scanning, no contactless loading and no picker flow.
            if (trip.isScanningMandatoryAtPickup() && !trip.isContactlessLoading() && !TripUtilsKt.isPickerFlow(trip)) {
                OrdersToPickupView screenView = presenter.view;
                if (screenView != null) {
                    screenView.showTripStatus(trip);
                }
            }
            // Associates only get the pickup-ready action. The call-associate, instructions, scan and
            // parking steps below apply to other drivers only.
            if (presenter.driver.isAssociate()) {
                OrdersToPickupView screenView = presenter.view;
                if (screenView != null) {
                    screenView.showPickupReady();
                }
            } else {
                // The four checks below are independent, so several of these view calls can fire
                // for one emission.
                DeliveryStartPoint startPoint = trip.getDeliveryStartPoint();
                // Calling the associate needs a store phone number, the flag turned on, and no
                // contactless loading.
                if (AppUtilsKt.hasStorePhoneNumber(startPoint) && (Boolean) presenter.featureFlagProvider.callAssociateEnabled$delegate.getValue() && !trip.isContactlessLoading()) {
                    OrdersToPickupView screenView = presenter.view;
                    if (screenView != null) {
                        screenView.showTripsList();
                    }
                }
                // This step depends only on the feature flag, not on the trip.
                if (presenter.featureFlagProvider.isArrivalInstructionsEnabled()) {
                    OrdersToPickupView screenView = presenter.view;
                    if (screenView != null) {
                        screenView.showEmptyState();
                    }
                }
                // hideProgress is called only when the trip has scanning at pickup.
                if (TripUtilsKt.hasScanningAtPickup(trip)) {
                    OrdersToPickupView screenView = presenter.view;
                    if (screenView != null) {
                        screenView.hideProgress();
                    }
                }
                if (TripUtilsKt.isParkingBayEligibleAtPickupArrival(trip)) {
                    // parked spot info is available when a parking bay number with text is set
                    DeliveryStartPoint parkingStartPoint = trip.getDeliveryStartPoint();
                    int parkedSpotInfo;
                    if (parkingStartPoint.getParkedSpotInfo() != null) {
                        ParkingBayNumber parkingBayNumber = parkingStartPoint.getParkedSpotInfo();
                        if (StringCaseKt.isNotNullOrEmpty(parkingBayNumber != null ? parkingBayNumber.getSpotNumber() : null)) {
                            parkedSpotInfo = 1;
                        } else {
                            parkedSpotInfo = 0;
                        }
                    } else {
                        parkedSpotInfo = 0;
                    }
                    // When no usable spot number is recorded, for example parked spot info whose
                    // spot number is null, parkedSpotInfo stays 0 and showPickupDetails runs on
                    // the presenter itself, even when no view is set.
                    if (parkedSpotInfo == 0) {
                        presenter.showPickupDetails();
                    }
                }
            }
        }
    }

    public TripDataConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }
}
