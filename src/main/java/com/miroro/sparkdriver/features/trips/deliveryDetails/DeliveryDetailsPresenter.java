/*
 * Chooses the next screen after a delivery action and calls the matching view method.
 * proceedWithDelivery branches on the proof-of-delivery flag, then on whether the task needs a
 * signature. onDeliveryConfirmed sends scan-at-drop-off tasks to the driver-info screen and
 * everything else through proceedWithDelivery. onReturnReasonSelected decides, from the reason
 * code, a stored arrival time, a call-pressed flag and a feature flag, whether to ask for a
 * customer call before showing return details.
 */
package com.miroro.sparkdriver.features.trips.deliveryDetails;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.trips.confirmarrival.ConfirmArrivalTripActions;
import app.trip.deliverydetails.ReturnsDependencies;
import app.trip.deliverydetails.DeliveryDetailsView;
import app.trip.actions.ReturnTripListener;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.prefs.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the delivery-details screen. trip, task and driver must be set before use. The
 * attached view, a DeliveryDetailsView, is cast to ReturnTripListener and ConfirmArrivalTripActions,
 * so it must implement each one a path uses.
 */
public final class DeliveryDetailsPresenter extends LifecyclePresenter<DeliveryDetailsView> {
    public Driver driver;
    /**
     * Only its callCustomerRepository preferences are read here, for the arrival timestamp and the
     * call-pressed flag.
     */
    public final ReturnsDependencies interactor;
    public boolean returnPending;
    public Task task;
    public final FeatureFlags featureFlagProvider;
    public Trip trip;

    public DeliveryDetailsPresenter(ReturnsDependencies returnsDependencies, FeatureFlags featureFlags) {
        Intrinsics.checkNotNullParameter(returnsDependencies, "interactor");
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlagProvider");
        this.interactor = returnsDependencies;
        this.featureFlagProvider = featureFlags;
    }

    /**
     * Routes to one of three view calls. If the view is null, nothing is shown, but the task check
     * in the non-flag branches still runs and can still throw.
     */
    public final void proceedWithDelivery() {
        // With proof of delivery on, the task info screen gets trip, task and driver. The
        // signature check below is skipped entirely.
        if (this.featureFlagProvider.isEnabled(FeatureKey.PROOF_OF_DELIVERY)) {
            DeliveryDetailsView deliveryDetailsView = this.view;
            if (deliveryDetailsView != null) {
                Trip trip2 = this.trip;
                if (trip2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Task task2 = this.task;
                if (task2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                Driver driver2 = this.driver;
                if (driver2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("driver");
                    throw null;
                }
                deliveryDetailsView.showTaskInfo(trip2, task2, driver2);
                return;
            }
            // A detached view ends the call here without checking trip, task or driver.
            return;
        }
        Task task3 = this.task;
        if (task3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        } else if (task3.getSignatureRequired().booleanValue()) {
            ReturnTripListener returnTripListener = (ReturnTripListener) this.view;
            if (returnTripListener != null) {
                Driver driver3 = this.driver;
                if (driver3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("driver");
                    throw null;
                }
                Trip trip3 = this.trip;
                if (trip3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Task task4 = this.task;
                if (task4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                returnTripListener.onReturnDriver(driver3, trip3, task4);
            }
        } else {
            // Tasks without a signature go through onReturnTask, which does not need driver.
            ReturnTripListener returnTripListener2 = (ReturnTripListener) this.view;
            if (returnTripListener2 != null) {
                Trip trip4 = this.trip;
                if (trip4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Task task5 = this.task;
                if (task5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                returnTripListener2.onReturnTask(trip4, task5);
            }
        }
    }

    /**
     * Entry point after the driver confirms a delivery. Only tasks that scan at drop-off skip
     * proceedWithDelivery.
     */
    public final void onDeliveryConfirmed() {
        Task task2 = this.task;
        if (task2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        } else if (!task2.isScanningAtDropOff()) {
            proceedWithDelivery();
        } else {
            DeliveryDetailsView deliveryDetailsView = this.view;
            if (deliveryDetailsView != null) {
                Driver driver2 = this.driver;
                if (driver2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("driver");
                    throw null;
                }
                Trip trip2 = this.trip;
                if (trip2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Task task3 = this.task;
                if (task3 != null) {
                    deliveryDetailsView.showDriverInfo(driver2, trip2, task3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
            }
        }
    }

    /**
     * Shows the return details for the chosen reason. The customer-call path is taken only for
     * delivery-task trips whose reason code equals LMD803.
     */
    public final void onReturnReasonSelected(ReturnReason returnReason) {
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        Trip trip2 = this.trip;
        boolean askCustomerCall = false;
        if (trip2 != null) {
            if (trip2.hasDeliveryTasks() && Intrinsics.areEqual("LMD803", returnReason.getCode())) {
                // Example: the arrival time is stored at T, it is now T plus 120000 ms, and no
                // call was pressed. Then 120000 < 300000, so a call is requested. At T plus 400000
                // ms, 400000 is not below 300000, so return details are shown. The default in the
                // second getLong is used only if the key vanishes between the two reads.
                BasePreferences basePreferences = this.interactor.callCustomerRepository;
                // Ask for a customer call first when arrival is unknown or under five minutes ago and no call was made yet.
                if ((basePreferences.sharedPreferences.getLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", 0L) == 0L || System.currentTimeMillis() - basePreferences.sharedPreferences.getLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", System.currentTimeMillis() - 300000L) < 300000L) && !basePreferences.sharedPreferences.getBoolean("CALL_CUSTOMER_BTN_PRESSED_STATE", false)) {
                    askCustomerCall = true;
                }
                // Even when the timing check passes, the call prompt also needs
                // callCustomerAlertEnabled. With that flag off, return details are shown.
                askCustomerCall = askCustomerCall && ((Boolean) this.featureFlagProvider.callCustomerAlertEnabled$delegate.getValue()).booleanValue();
            }
            // The view is cast to ConfirmArrivalTripActions only on this path, so a view without
            // that interface fails with ClassCastException only when a call is requested.
            if (askCustomerCall) {
                ConfirmArrivalTripActions confirmArrivalTripActions = (ConfirmArrivalTripActions) this.view;
                if (confirmArrivalTripActions != null) {
                    Trip trip3 = this.trip;
                    if (trip3 != null) {
                        confirmArrivalTripActions.returnWithReason(trip3, returnReason);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                }
            } else {
                // This is the default path for any reason code other than LMD803 and for trips
                // without delivery tasks.
                DeliveryDetailsView deliveryDetailsView = this.view;
                if (deliveryDetailsView != null) {
                    Trip trip4 = this.trip;
                    if (trip4 != null) {
                        deliveryDetailsView.showReturnDetails(returnReason, trip4);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
    }
}
