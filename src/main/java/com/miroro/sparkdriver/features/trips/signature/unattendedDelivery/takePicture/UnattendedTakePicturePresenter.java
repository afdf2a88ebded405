/*
 * Camera step of an unattended delivery. It reports each permission and camera-result callback to
 * analytics, tagged with the current trip, task and package location, and it submits the taken
 * picture to confirm the delivery. trip, task and packageLocation must be set before any callback
 * runs, or the callback throws an uninitialized-property error; submitPicture also needs location.
 * submitPicture gets the driver, flatMaps it through ConfirmUnattendedDeliveryMapper, records
 * success or error analytics, and then tells the view whether the delivery was confirmed. Its
 * subscription is passed to addDisposable.
 */
package com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.takePicture;

import android.location.Location;

import app.analytics.events.CameraAnalytics;
import app.features.trips.unattendeddelivery.ConfirmUnattendedDeliveryAnalytics;
import app.features.trips.unattendeddelivery.ConfirmUnattendedDeliveryDependencies;
import app.features.trips.unattendeddelivery.ConfirmUnattendedDeliveryErrorAnalytics;
import app.features.trips.unattendeddelivery.ConfirmUnattendedDeliveryMapper;
import app.features.trips.unattendeddelivery.UnattendedDeliveryView;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.takepicture.TakePicturePresenter;

import java.util.Objects;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * T lets a subclass use any view type that extends UnattendedDeliveryView; the submit callbacks
 * cast view back to UnattendedDeliveryView.
 */
public class UnattendedTakePicturePresenter<T extends UnattendedDeliveryView> extends TakePicturePresenter<T> {

    public final ConfirmUnattendedDeliveryDependencies interactor;
    public final CameraAnalytics cameraAnalyticsManager;

    /**
     * All four start null and are set by callers. Every method below checks trip, task and
     * packageLocation before using them.
     */
    public Trip trip;
    public Task task;
    public String packageLocation;
    /**
     * Only submitPicture reads this, and it throws if this is null while a picture exists.
     */
    public Location location;

    public UnattendedTakePicturePresenter(ConfirmUnattendedDeliveryDependencies confirmUnattendedDeliveryDependencies,
            CameraAnalytics cameraAnalyticsManager) {
        super();
        Intrinsics.checkNotNullParameter(confirmUnattendedDeliveryDependencies, "interactor");
        Intrinsics.checkNotNullParameter(cameraAnalyticsManager, "cameraAnalyticsManager");
        this.interactor = confirmUnattendedDeliveryDependencies;
        this.cameraAnalyticsManager = cameraAnalyticsManager;
    }

    @Override
    public void askCameraPermission() {
        // trip is checked before logging, so when it is unset nothing is logged or sent.
        StringBuilder builder = Helpers.createBuilderFrom("Asking for camera permission:");
        Trip trip = this.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        AppUtilsKt.logInfo("UnattendedTakePicturePresenter",
                builder.append(trip)
                        .toString());
        CameraAnalytics cameraAnalytics = this.cameraAnalyticsManager;
        Trip trip2 = this.trip;
        if (trip2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        String packageLocation = this.packageLocation;
        if (packageLocation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageLocation");
            throw null;
        }
        Objects.requireNonNull(cameraAnalytics);
        Intrinsics.checkNotNullParameter(trip2, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(packageLocation, "packageLocation");
        // Sends the "askEnableCameraPermission" action. Each of the five callbacks sends its own
        // action name through the same builder.
        cameraAnalytics.sendEvent(
                cameraAnalytics.buildCameraEvent(task, trip2, packageLocation, "askEnableCameraPermission"));
    }

    @Override
    public void onCameraResult(int resultCode, boolean bitmapReceived) {
        CameraAnalytics cameraAnalytics = this.cameraAnalyticsManager;
        Trip trip = this.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        String packageLocation = this.packageLocation;
        if (packageLocation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageLocation");
            throw null;
        }
        Objects.requireNonNull(cameraAnalytics);
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(packageLocation, "packageLocation");
        AnalyticsEvent buildCameraEvent = cameraAnalytics.buildCameraEvent(task, trip, packageLocation, "nativeCameraResult");
        // params is changed in place after building, so these two keys are added to whatever
        // buildCameraEvent already stored.
        buildCameraEvent.params.put("cameraResultCode", resultCode);
        buildCameraEvent.params.put("bitMapReceiveFromCamera", bitmapReceived);
        Intrinsics.checkNotNullExpressionValue(buildCameraEvent, "buildEventWithTaskTrip(t…bitmapReceivedFromCamera)");
        cameraAnalytics.sendEvent(buildCameraEvent);
    }

    @Override
    public void onPermissionDenied() {
        // Unlike askCameraPermission, this logs first, so the log line is written even when a
        // missing field then throws.
        AppUtilsKt.logInfo("UnattendedTakePicturePresenter",
                "User has denied enable the camera");
        CameraAnalytics cameraAnalytics = this.cameraAnalyticsManager;
        Trip trip = this.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        String packageLocation = this.packageLocation;
        if (packageLocation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageLocation");
            throw null;
        }
        Objects.requireNonNull(cameraAnalytics);
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(packageLocation, "packageLocation");
        cameraAnalytics.sendEvent(cameraAnalytics.buildCameraEvent(task, trip, packageLocation,
                "denied"));
    }

    @Override
    public void onPermissionGranted() {
        // Logs, then sends "allowCameraPermission" with the same trip, task and package location
        // checks.
        AppUtilsKt.logInfo("UnattendedTakePicturePresenter",
                "User has enabled the camera");
        CameraAnalytics cameraAnalytics = this.cameraAnalyticsManager;
        Trip trip = this.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        String packageLocation = this.packageLocation;
        if (packageLocation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageLocation");
            throw null;
        }
        Objects.requireNonNull(cameraAnalytics);
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(packageLocation, "packageLocation");
        cameraAnalytics.sendEvent(
                cameraAnalytics.buildCameraEvent(task, trip, packageLocation, "allowCameraPermission"));
    }

    @Override
    public void onDoNotAskAgain() {
        // Logs, then sends "doNotShowPermissionDialogAgain" with the same field checks as the
        // other permission callbacks.
        AppUtilsKt.logInfo("UnattendedTakePicturePresenter",
                "User has set as do not ask me again for enabling camera");
        CameraAnalytics cameraAnalytics = this.cameraAnalyticsManager;
        Trip trip = this.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        String packageLocation = this.packageLocation;
        if (packageLocation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageLocation");
            throw null;
        }
        Objects.requireNonNull(cameraAnalytics);
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(packageLocation, "packageLocation");
        cameraAnalytics.sendEvent(cameraAnalytics.buildCameraEvent(task, trip, packageLocation,
                "doNotShowPermissionDialogAgain"));
    }

    /**
     * Does nothing when pictureBase64 is null. With a picture, it needs trip, task,
     * packageLocation and location, and checks them in that order.
     */
    @Override
    public void submitPicture() {
        String pictureBase64 = this.pictureBase64;
        if (pictureBase64 != null) {
            ConfirmUnattendedDeliveryDependencies confirmUnattendedDeliveryInteractor = this.interactor;
            Trip trip = this.trip;
            if (trip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            Task task = this.task;
            if (task == null) {
                Intrinsics.throwUninitializedPropertyAccessException("task");
                throw null;
            }
            String packageLocation = this.packageLocation;
            if (packageLocation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packageLocation");
                throw null;
            }
            Location location = this.location;
            // location is checked last; when it is null, control skips past the confirm chain to
            // the throw below.
            if (location != null) {
                Objects.requireNonNull(confirmUnattendedDeliveryInteractor);
                Intrinsics.checkNotNullParameter(trip, "trip");
                Intrinsics.checkNotNullParameter(task, "task");
                Intrinsics.checkNotNullParameter(pictureBase64, "pictureBase64");
                Intrinsics.checkNotNullParameter(packageLocation, "packageLocation");
                Intrinsics.checkNotNullParameter(location, "location");
                // The chain gets the driver, flatMaps it through the mapper into the confirmation,
                // records success analytics with trip, location and package location, and records
                // error analytics that also include the task. As a Single, nothing runs until it
                // is subscribed below.
                Single confirmSingle = confirmUnattendedDeliveryInteractor.driverUseCase.getDriver().flatMap(new ConfirmUnattendedDeliveryMapper<>(confirmUnattendedDeliveryInteractor, trip, task, pictureBase64, location, packageLocation)).doOnSuccess(new ConfirmUnattendedDeliveryAnalytics<>(confirmUnattendedDeliveryInteractor, trip, location, packageLocation))
                        .doOnError(new ConfirmUnattendedDeliveryErrorAnalytics<>(confirmUnattendedDeliveryInteractor, trip, task, location, packageLocation));
                Intrinsics.checkNotNullExpressionValue(confirmSingle, "driverUseCase.driver\n   …          )\n            }");
                // On success the view hears that the delivery is confirmed. On error the error is
                // logged and the view shows the confirm error. A null view is skipped in both
                // cases.
                Disposable subscribe = AppUtilsKt.applySchedulersSingle(confirmSingle).subscribe(new Consumer<Task>() {
                    @Override
                    public void accept(Task task) {
                        UnattendedDeliveryView unattendedDeliveryView = (UnattendedDeliveryView)UnattendedTakePicturePresenter.this.view;
                        if (unattendedDeliveryView != null) {
                            unattendedDeliveryView.onDeliveryConfirmed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        AppUtilsKt.logError("UnattendedTakePicturePresenter", error, null);
                        UnattendedDeliveryView unattendedDeliveryView = (UnattendedDeliveryView)UnattendedTakePicturePresenter.this.view;
                        if (unattendedDeliveryView != null) {
                            unattendedDeliveryView.showConfirmError();
                        }
                    }
                });
                Intrinsics.checkNotNullExpressionValue(subscribe, "interactor.confirmUnatte\u2026nked()\n                })");
                // Hands the subscription to addDisposable so the presenter tracks it with its
                // other disposables.
                addDisposable(subscribe);
                // Returns so that a confirmed submit never reaches the location throw below.
                return;
            }
            // Reached only when a picture exists but location was never set.
            Intrinsics.throwUninitializedPropertyAccessException("location");
            throw null;
        }
    }
}
