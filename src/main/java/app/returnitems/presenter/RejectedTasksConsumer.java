/*
 * Takes the loaded rejected task list, stores it on the presenter and, when a view is present,
 * builds the rows the view shows: a confirm drop-off header, then an optional parking bay row,
 * then one row per task. The parking bay row is added only when the trip is eligible at return
 * arrival, and it carries the spot number, which may be null, together with the presenter's result
 * subject. The presenter's trip must already be set, or the Kotlin uninitialized-property
 * exception is thrown.
 */
package app.returnitems.presenter;

import app.delivery.util.TripUtilsKt;
import q.a.a.a.c.parkingbay.ParkingBayNumberItem;
import app.returnitems.presenter.rows.AssociateDropItem;
import app.returnitems.presenter.rows.ConfirmDropOffHeaderItem;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import java.util.ArrayList;
import java.util.List;

public final class RejectedTasksConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReturnItemsPresenter presenter;

    public RejectedTasksConsumer(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        List list = (List) o;
        ReturnItemsPresenter returnItemsPresenter = this.presenter;
        // A null list throws here, before it can replace the presenter's tasks.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        returnItemsPresenter.tasks = list;
        ReturnItemsPresenter returnItemsPresenter2 = this.presenter;
        ReturnItemsView returnItemsView = returnItemsPresenter2.view;
        // With no view the tasks are still stored and the success message is still logged.
        if (returnItemsView != null) {
            Iterable tasks = returnItemsPresenter2.tasks;
            String noSpotNumber = null;
            // The tasks were assigned just above, so this check only fails if that assignment
            // stored null.
            if (tasks == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rejectedTasks");
                throw null;
            }
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(new ConfirmDropOffHeaderItem());
            Trip trip = returnItemsPresenter2.trip;
            if (trip == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            // Row count example: with two tasks and an eligible trip the list has four rows
            // (header, parking bay, task, task); if the trip is not eligible it has three.
            if (TripUtilsKt.isParkingBayEligibleAtReturnArrival(trip)) {
                Trip trip2 = returnItemsPresenter2.trip;
                if (trip2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                DeliveryStartPoint deliveryStartPoint = trip2.getDeliveryStartPoint();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
                ParkingBayNumber parkedSpotInfo = deliveryStartPoint.getParkedSpotInfo();
                // Missing parked spot info still adds the row, with a null spot number rather than
                // no row.
                String spotNumber = parkedSpotInfo != null ? parkedSpotInfo.getSpotNumber() : noSpotNumber;
                io.reactivex.subjects.PublishSubject<Integer> resultSubject = returnItemsPresenter2.resultSubject;
                arrayList.add(new ParkingBayNumberItem(spotNumber, resultSubject));
            }
            // Task rows keep the list's order; an empty list leaves only the header and, when
            // eligible, the parking bay row.
            for (Task task : (Iterable<Task>) tasks) {
                arrayList.add(new AssociateDropItem(task));
            }
            // The whole list is handed over in one call, so the view gets the full set of rows at
            // once.
            returnItemsView.setTasks(arrayList);
        }
        AppUtilsKt.logInfo("ReturnItemsPresenter", "Rejected Tasks has been gotten successfully");
    }
}
