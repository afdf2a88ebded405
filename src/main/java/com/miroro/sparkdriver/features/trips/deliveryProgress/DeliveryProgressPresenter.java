/*
 * Drives a DeliveryProgressView. The constructor checks and stores the delivery, feature-flag,
 * trip-logging, fraud-counting and contact dependencies and creates six task subjects.
 * arriveAtCustomer sends the arrival call for a task through deliveryInteractor.hitArrivalApi,
 * passing the stored trip, and wraps the call with applySchedulersSingle. It subscribes with an
 * error logger and a success handler that refreshes the view's progress, then passes the
 * subscription to addDisposable. The trip field is read when arriveAtCustomer is called and is
 * passed on without a check.
 */
package com.miroro.sparkdriver.features.trips.deliveryProgress;

import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import app.delivery.summary.freelancer.ContactInfoInteractor;
import app.fraud.sheets.FraudCounter;
import app.delivery.progress.DeliveryDependencies;
import app.delivery.progress.DeliveryProgressView;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliveryProgressPresenter extends LifecyclePresenter<DeliveryProgressView> {

    public final DeliveryDependencies deliveryInteractor;
    public final FeatureFlags featureFlags;
    public final TripEventLogger tripAnalytics;
    public final FraudCounter fraudDetection;
    public final ContactInfoInteractor driverCommunication;

    public PublishSubject<Task> arrivalSubject;
    public PublishSubject<Task> deliverySubject;
    public PublishSubject<Task> photoSubject;
    public PublishSubject<Task> signatureSubject;
    public PublishSubject<Task> confirmSubject;
    public PublishSubject<Task> finishSubject;

    public Task currentTask;
    public Trip trip;

    public int tasksCompleted;
    public int tasksRemaining;

    public Driver driver;

    public DeliveryProgressPresenter(DeliveryDependencies interactor,
                                     FeatureFlags featureFlagProvider,
                                     TripEventLogger tripAnalyticsManager,
                                     FraudCounter fraudDetectionManager,
                                     ContactInfoInteractor driverCommunicationInteractor) {
        // Arguments are checked before any field is assigned, so a null dependency stops
        // construction before a half-built presenter exists.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(fraudDetectionManager, "fraudDetectionManager");
        Intrinsics.checkNotNullParameter(driverCommunicationInteractor, "driverCommunicationInteractor");

        deliveryInteractor = interactor;
        featureFlags = featureFlagProvider;
        tripAnalytics = tripAnalyticsManager;
        fraudDetection = fraudDetectionManager;
        driverCommunication = driverCommunicationInteractor;

        // All six subjects are created up front, so none of these fields is null after
        // construction.
        arrivalSubject = PublishSubject.create();
        deliverySubject = PublishSubject.create();
        photoSubject = PublishSubject.create();
        signatureSubject = PublishSubject.create();
        confirmSubject = PublishSubject.create();
        finishSubject = PublishSubject.create();

    }

    /**
     * Arrival Interactions
     */
    public final void arriveAtCustomer(Location location, Task item) {
        // The trip field and the given location and task are read now, when the Single is built,
        // so a later change to trip does not alter this request.
        Single<Task> arrivalSingle = deliveryInteractor.hitArrivalApi(trip, item, location);

        // Error callback for the arrival call: it logs the throwable under this presenter's tag
        // with no extra message and returns Unit, the value a Function1 must hand back.
        class ErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Throwable it = (Throwable) o;
                Intrinsics.checkNotNullParameter(it, "it");
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(DeliveryProgressPresenter.this), it, null);
                return Unit.INSTANCE;
            }

            ErrorHandler() {
                // An arity of 1 matches the single argument that invoke receives.
                super(1);
            }
        }
        class DropOffSuccessHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The emitted task is only null-checked; the handler does not use it beyond that.
                Task task = (Task) o;
                Intrinsics.checkNotNullParameter(task, "it");
                // The view is read once into a local so the null check and the refreshProgress
                // call see the same reference; with no view attached, a successful arrival changes
                // nothing on screen.
                final DeliveryProgressView v = view;
                if (v != null) v.refreshProgress();
                return Unit.INSTANCE;
            }

            DropOffSuccessHandler() {
                super(1);
            }
        }

        // subscribeBy takes the error callback before the success callback, so the order of the
        // two handlers here matters.
        addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(app.util.AppUtilsKt.applySchedulersSingle(arrivalSingle), new ErrorHandler(), new DropOffSuccessHandler()));
    }
}
