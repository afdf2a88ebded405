/*
 * Handles the trip-and-driver result: it stores both on the presenter, then sets up the screen
 * from the trip. It shows the call associate option only when the start point has a store phone
 * number and that feature flag is on, shows arrival instructions when their flag is on, and sets
 * the title to the display trip id. It then subscribes to a load of the trip's rejected tasks from
 * the local task data, sends results to RejectedTasksConsumer and errors to
 * RejectedTasksErrorLogger, and keeps the disposable on the presenter. Last, it opens return items
 * when the trip is eligible for a parking bay at return arrival.
 */
package app.returnitems.presenter;

import app.delivery.util.TripUtilsKt;
import app.task.TaskRepository;
import app.task.trip.ActiveTripTaskLoader;
import app.task.trip.TaskManager;
import app.trips.pickup.trip.TripWithDriver;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import java.util.Objects;

public final class TripDataConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReturnItemsPresenter presenter;

    public TripDataConsumer(ReturnItemsPresenter returnItemsPresenter) {
        this.presenter = returnItemsPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        TripWithDriver tripWithDriver = (TripWithDriver) o;
        ReturnItemsPresenter returnItemsPresenter = this.presenter;
        // A null result throws here, before anything on the presenter changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripWithDriver, "it");
        Objects.requireNonNull(returnItemsPresenter);
        Trip trip = tripWithDriver.trip;
        returnItemsPresenter.trip = trip;
        // The driver is stored even when the trip is null, because the null check on the trip
        // comes after both assignments.
        returnItemsPresenter.driver = tripWithDriver.driver;
        // A null trip throws at this point, so no view update and no task load happen for it.
        if (trip == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
        // Both conditions must hold; the flag comes from a delegate and is unboxed, so the phone
        // number check runs first and the flag is read only when it passes.
        if (AppUtilsKt.hasStorePhoneNumber(deliveryStartPoint) && (Boolean) returnItemsPresenter.featureFlagProvider.callAssociateEnabled$delegate.getValue()) {
            ReturnItemsView returnItemsView = returnItemsPresenter.view;
            if (returnItemsView != null) {
                returnItemsView.showCallAssociate();
            }
        }
        // This flag is checked on its own, so arrival instructions can show whether or not the
        // call associate option is shown.
        if (returnItemsPresenter.featureFlagProvider.isArrivalInstructionsEnabled()) {
            ReturnItemsView returnItemsView2 = returnItemsPresenter.view;
            if (returnItemsView2 != null) {
                returnItemsView2.showArrivalInstructions();
            }
        }
        // Each view call has its own null guard, so a null view skips the UI updates while the
        // task load below still starts.
        ReturnItemsView returnItemsView3 = returnItemsPresenter.view;
        if (returnItemsView3 != null) {
            Trip trip2 = returnItemsPresenter.trip;
            if (trip2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            String displayTripId = trip2.getDisplayTripId();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(displayTripId, "trip.displayTripId");
            returnItemsView3.showTripTitle(displayTripId);
        }
        Trip trip3 = returnItemsPresenter.trip;
        if (trip3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        // The chain from interactor to repository to local TaskManager is walked here, and each
        // link is null-checked before the next is read.
        ReturnItemsInteractor returnItemsInteractor = returnItemsPresenter.interactor;
        Objects.requireNonNull(returnItemsInteractor);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip3, "trip");
        TaskRepository taskRepository = returnItemsInteractor.taskRepository;
        String tripId = trip3.getTripId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        Objects.requireNonNull(taskRepository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripId, "tripId");
        TaskManager taskManager = taskRepository.localTaskData;
        Objects.requireNonNull(taskManager);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripId, "tripId");
        // SingleCreate wraps the loader, so the load for this trip id runs when the Single is
        // subscribed, not when it is built.
        ActiveTripTaskLoader taskLoader = new ActiveTripTaskLoader<>(taskManager, tripId);
        io.reactivex.internal.operators.single.SingleCreate aVar = new io.reactivex.internal.operators.single.SingleCreate<>(taskLoader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aVar, "Single.create {\n        \u2026ectedTasks(tripId))\n    }");
        // The Single goes through AppUtilsKt.applySchedulersSingle before the subscribe; the
        // success and error consumers are each used once per subscription.
        io.reactivex.disposables.Disposable disposable = AppUtilsKt.applySchedulersSingle(aVar).subscribe(new RejectedTasksConsumer<>(returnItemsPresenter), RejectedTasksErrorLogger.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "interactor.loadRejectedT\u2026          }\n            )");
        // Keeping the disposable on the presenter lets it be released together with the
        // presenter's other subscriptions.
        returnItemsPresenter.addDisposable(disposable);
        Trip trip4 = returnItemsPresenter.trip;
        if (trip4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        // Eligibility is checked again on the stored trip, and openReturnItems is called only
        // after the task load has been subscribed.
        if (TripUtilsKt.isParkingBayEligibleAtReturnArrival(trip4)) {
            returnItemsPresenter.openReturnItems();
        }
    }
}
