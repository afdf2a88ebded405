/*
 * RxJava consumer that receives the task action list when delivery details load and decides which
 * sections the delivery details view shows. It reads the presenter's task, trip, driver, view,
 * interactor, featureFlagProvider and returnPending. Task, trip and driver must be set before the
 * stream emits, or an UninitializedPropertyAccessException is thrown. A null view only skips the
 * matching UI call. The steps run in a fixed order: warning and actions, the contactless alert,
 * the footer, unattended eligibility, then title or complete button, and last exactly one of
 * showNorroVo, showNoDeliveryActions or showTaskDetails.
 */
package app.trip.deliverydetails;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryDetails.DeliveryDetailsPresenter;

import java.util.List;
import java.util.Objects;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import app.task.TaskRepository;
import app.task.trip.TaskManager;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDetailsLoadConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * The presenter whose fields are read and whose view is updated.
     */
    public final DeliveryDetailsPresenter this$0;

    public DeliveryDetailsLoadConsumer(DeliveryDetailsPresenter deliveryDetailsPresenter) {
        this.this$0 = deliveryDetailsPresenter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        boolean z;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        DeliveryDetailsPresenter deliveryDetailsPresenter = this.this$0;
        Objects.requireNonNull(deliveryDetailsPresenter);
        // Only whether the list is empty matters here. Any non-empty list counts as having task
        // actions.
        boolean hasTaskActions = !list.isEmpty();
        // With the NorroVo flag off, alcohol tasks get a delivery warning and a non-empty list
        // shows task actions. With the flag on, both are skipped here and alcohol is handled in
        // the NorroVo branch further down.
        if (!deliveryDetailsPresenter.featureFlagProvider.isNorroVoEnabled()) {
            Task task = deliveryDetailsPresenter.task;
            if (task == null) {
                Intrinsics.throwUninitializedPropertyAccessException("task");
                throw null;
            } else if (DeliveryExtensionsKt.containsAlcohol(task)) {
                DeliveryDetailsView view = deliveryDetailsPresenter.view;
                if (view != null) {
                    view.showDeliveryWarning();
                }
            }
            if (hasTaskActions) {
                DeliveryDetailsView view2 = deliveryDetailsPresenter.view;
                if (view2 != null) {
                    view2.showTaskActions();
                }
            }
        }
        Task task2 = this.this$0.task;
        if (task2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        } else if (task2.isContactlessDelivery()) {
            // The lookup goes interactor, then taskRepository, then localTaskData, then that
            // object's taskRepository SharedPreferences. The key is the constant prefix followed
            // by the order id, so order A12 reads SHOWN_CONTACTLESS_DELIVERY_ALERTA12. A missing
            // key counts as false.
            ReturnsDependencies dependencies = this.this$0.interactor;
            String orderId = task2.getOrderId();
            Intrinsics.checkNotNullExpressionValue(orderId, "orderId");
            Objects.requireNonNull(dependencies);
            Intrinsics.checkNotNullParameter(orderId, "orderId");
            TaskRepository taskRepository = dependencies.taskRepository;
            Objects.requireNonNull(taskRepository);
            Intrinsics.checkNotNullParameter(orderId, "orderId");
            TaskManager taskManager = taskRepository.localTaskData;
            Objects.requireNonNull(taskManager);
            Intrinsics.checkNotNullParameter(orderId, "orderId");
            // The contactless delivery alert is shown only once per order
            if (!taskManager.taskRepository.sharedPreferences.getBoolean("SHOWN_CONTACTLESS_DELIVERY_ALERT" + orderId, false)) {
                DeliveryDetailsView view3 = this.this$0.view;
                if (view3 != null) {
                    // Trip is checked only when a view exists. With no view, this step passes
                    // without touching trip.
                    Trip trip = this.this$0.trip;
                    if (trip != null) {
                        view3.showContactlessDialog(trip);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                }
                // The flag is written even when the view is null, so the alert counts as shown
                // either way. apply saves in the background without blocking.
                ReturnsDependencies dependencies2 = this.this$0.interactor;
                String orderId2 = task2.getOrderId();
                Intrinsics.checkNotNullExpressionValue(orderId2, "orderId");
                Objects.requireNonNull(dependencies2);
                Intrinsics.checkNotNullParameter(orderId2, "orderId");
                TaskRepository taskRepository2 = dependencies2.taskRepository;
                Objects.requireNonNull(taskRepository2);
                Intrinsics.checkNotNullParameter(orderId2, "orderId");
                TaskManager taskManager2 = taskRepository2.localTaskData;
                Objects.requireNonNull(taskManager2);
                Intrinsics.checkNotNullParameter(orderId2, "orderId");
                SharedPreferences.Editor edit = taskManager2.taskRepository.sharedPreferences.edit();
                edit.putBoolean("SHOWN_CONTACTLESS_DELIVERY_ALERT" + orderId2, true);
                edit.apply();
            }
        }
        // When rescheduling is enabled, the footer is hidden.
        if (this.this$0.featureFlagProvider.isRescheduleEnabled()) {
            DeliveryDetailsView view4 = this.this$0.view;
            if (view4 != null) {
                view4.hideFooter();
            }
        }
        Task task3 = this.this$0.task;
        if (task3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        // Eligibility is a boxed Boolean. A null value fails the not-null check before it is
        // unboxed.
        Boolean unattendedEligibility = task3.getUnattendedEligibility();
        Intrinsics.checkNotNullExpressionValue(unattendedEligibility, "task.isUnattendedEligibility");
        if (unattendedEligibility.booleanValue()) {
            DeliveryDetailsView view5 = this.this$0.view;
            if (view5 != null) {
                view5.showUnattendedEligibility();
            }
        }
        Trip trip2 = this.this$0.trip;
        if (trip2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        } else if (TripUtilsKt.isPickerFlow(trip2)) {
            DeliveryDetailsView view6 = this.this$0.view;
            if (view6 != null) {
                view6.hideCompleteButton();
            }
        } else {
            DeliveryDetailsView view8 = this.this$0.view;
            if (view8 != null) {
                Trip trip3 = this.this$0.trip;
                if (trip3 != null) {
                    String displayTripId = trip3.getDisplayTripId();
                    Intrinsics.checkNotNullExpressionValue(displayTripId, "trip.displayTripId");
                    view8.setTripTitle(displayTripId);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
            }
            DeliveryDetailsView view9 = this.this$0.view;
            if (view9 != null) {
                view9.showStandardDetails();
            }
        }
        Driver driver = this.this$0.driver;
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        } else if (!driver.isFreelancerRegular()) {
            Trip trip4 = this.this$0.trip;
            if (trip4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            } else if (!TripUtilsKt.isPickerFlow(trip4)) {
                DeliveryDetailsView view10 = this.this$0.view;
                if (view10 != null) {
                    view10.showUnattendedNotice();
                }
                if (this.this$0.featureFlagProvider.isNorroVoEnabled()) {
                    Task task4 = this.this$0.task;
                    if (task4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(task4, "$this$isNorroVoTask");
                    // z is true when the task has alcohol, has pharmacy items or needs payment on
                    // delivery.
                    if (DeliveryExtensionsKt.containsAlcohol(task4) || DeliveryExtensionsKt.containsPharmacy(task4) || DeliveryExtensionsKt.deliveryPaymentRequired(task4)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // NorroVo is shown only for such a task with no pending return. Otherwise
                    // control falls through to showNoDeliveryActions. For example, an alcohol task
                    // with returnPending false shows NorroVo, and the same task with returnPending
                    // true shows no delivery actions.
                    if (z && !this.this$0.returnPending) {
                        DeliveryDetailsView view11 = this.this$0.view;
                        if (view11 != null) {
                            view11.showNorroVo();
                            return;
                        }
                        return;
                    }
                }
                DeliveryDetailsView view12 = this.this$0.view;
                if (view12 != null) {
                    view12.showNoDeliveryActions();
                    return;
                }
                return;
            }
        }
        // Reached for regular freelancers and for picker-flow trips. Task and trip are checked
        // only when a view exists.
        DeliveryDetailsView view13 = this.this$0.view;
        if (view13 != null) {
            Task task5 = this.this$0.task;
            if (task5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("task");
                throw null;
            }
            Trip trip5 = this.this$0.trip;
            if (trip5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            view13.showTaskDetails(task5, trip5);
        }
    }
}
