/*
 * Drives the confirm-arrival screen. confirmArrival reports ARRIVED_AT_STORE with the device
 * location. Whether that request succeeds or fails, startPickOrShopping then starts the trip's
 * picking or shopping step, and the view is told when arrival is complete. refreshPickReadyStatus
 * fetches the pick-ready status for the trip and pushes it to the view. It also passes the status
 * to showPickReadyStatus, which turns it into the proceed-button and hint state. All of these read
 * the shared trip field, which must be assigned before any of them runs, and every subscription is
 * handed to addDisposable.
 */
package com.miroro.sparkdriver.features.trips.confirmArrival;

import android.content.SharedPreferences;
import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.BaseTask;
import com.miroro.sparkdriver.data.model.trip.EvviVo;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import java.util.List;

import app.util.AppUtilsKt;

import app.trips.confirmarrival.ConfirmArrivalView;
import app.trips.confirmarrival.ConfirmArrivalTaskStatusMapper;
import app.trips.confirmarrival.ConfirmArrivalErrorObserver;
import app.trips.confirmarrival.ConfirmArrivalPickReadyStatusAction;
import app.trips.confirmarrival.ConfirmArrivalDependencies;
import app.trips.confirmarrival.ConfirmArrivalCompleteAction;
import app.trips.confirmarrival.ConfirmArrivalPickErrorObserver;
import app.fraud.sheets.FraudCounter;
import app.trip.actions.CallCustomerPreferences;
import app.analytics.events.TripEventLogger;
import app.delivery.util.TripUtilsKt;
import app.delivery.util.TryOnSuccessConsumer;
import app.prefs.BasePreferences;
import app.trips.confirmarrival.ConfirmArrivalTripMapper;
import app.trips.confirmarrival.ConfirmArrivalTripObserver;
import app.trips.confirmarrival.ConfirmArrivalTripErrorObserver;
import app.trips.confirmarrival.FunctionConsumer;
import app.featureflags.FeatureFlags;
import app.data.tasks.local.LocalTaskSource;
import app.data.tasks.local.UpdateLocalTaskStatusAction;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmArrivalPresenter extends LifecyclePresenter<ConfirmArrivalView> {
    /**
     * Only two members are used here: taskRepository starts the pick or shop task, and
     * tripRepository serves the arrival and pick-ready requests.
     */
    public final ConfirmArrivalDependencies interactor;
    public final TripEventLogger tripAnalyticsManager;
    public final FeatureFlags featureFlagProvider;
    public final CallCustomerPreferences callCustomerRepository;
    public final FraudCounter fraudDetectionManager;
    /**
     * The trip the screen works on. Each method reads it and throws
     * UninitializedPropertyAccessException if it was never assigned, so callers must set it before
     * using the presenter.
     */
    public Trip trip;

    public ConfirmArrivalPresenter(ConfirmArrivalDependencies confirmArrivalDependencies, TripEventLogger tripEventLogger, FeatureFlags featureFlags, CallCustomerPreferences callCustomerPreferences, FraudCounter fraudCounter) {
        Intrinsics.checkNotNullParameter(confirmArrivalDependencies, "interactor");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(callCustomerPreferences, "callCustomerRepository");
        Intrinsics.checkNotNullParameter(fraudCounter, "fraudDetectionManager");
        this.interactor = confirmArrivalDependencies;
        this.tripAnalyticsManager = tripEventLogger;
        this.featureFlagProvider = featureFlags;
        this.callCustomerRepository = callCustomerPreferences;
        this.fraudDetectionManager = fraudCounter;
    }

    /**
     * Builds one Completable for the trip's first step, chosen by trip type, then subscribes to
     * it. If the trip type matches neither branch, no Completable is built and the view is told at
     * once that arrival is complete. This method is static and takes the presenter as an argument,
     * so the callbacks in confirmArrival can call it.
     */
    public static final void startPickOrShopping(ConfirmArrivalPresenter confirmArrivalPresenter) {
        Completable completable;
        Trip trip = confirmArrivalPresenter.trip;
        Completable startCompletable = null;
        // The picking check comes first, so a trip for which both isPickingTrip and isShoppingTrip
        // hold follows only the picking branch.
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        } else if (TripUtilsKt.isPickingTrip(trip)) {
            // Picking trips send START_PICKING through the task repository. The Single is wrapped
            // as a Completable, so its result value is dropped and only success or error reaches
            // the subscriber.
            Single single = confirmArrivalPresenter.interactor.taskRepository.updateTaskStatus(TaskStatusType.START_PICKING);
            completable = new CompletableFromSingle<>(single);
            Intrinsics.checkNotNullExpressionValue(completable, "taskRepository.updateTas…_PICKING).ignoreElement()");
            startCompletable = completable;
        } else {
            Trip trip2 = confirmArrivalPresenter.trip;
            if (trip2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            } else if (TripUtilsKt.isShoppingTrip(trip2)) {
                ConfirmArrivalDependencies confirmArrivalDependencies = confirmArrivalPresenter.interactor;
                Trip trip3 = confirmArrivalPresenter.trip;
                if (trip3 != null) {
                    List<EvviVo> shoppingTasks = trip3.getShoppingTasks();
                    Intrinsics.checkNotNullExpressionValue(shoppingTasks, "trip.shoppingTasks");
                    // first throws NoSuchElementException on an empty list, so a shopping trip
                    // must carry at least one shopping task. Only that first task is updated.
                    Object firstTask = CollectionsKt.first(shoppingTasks);
                    Intrinsics.checkNotNullExpressionValue(firstTask, "trip.shoppingTasks.first()");
                    BaseTask baseTask = (BaseTask) firstTask;
                    Intrinsics.checkNotNullParameter(baseTask, "task");
                    LocalTaskSource localTaskSource = confirmArrivalDependencies.taskRepository.localTaskSource;
                    // Shopping trips change only the local task source, setting the first shopping
                    // task to START_SHOPPING. The action runs when the Completable is subscribed
                    // below, not when it is built.
                    completable = new CompletableFromAction(new UpdateLocalTaskStatusAction(localTaskSource, baseTask, TaskStatusType.START_SHOPPING));
                    Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {…ask = localTask\n        }");
                    startCompletable = completable;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
            }
        }
        // startCompletable is still null only when the trip is neither picking nor shopping.
        if (startCompletable != null) {
            // Runs on the schedulers set by applySchedulersCompletable. Completion goes to
            // ConfirmArrivalCompleteAction and errors go to ConfirmArrivalPickErrorObserver, and
            // both are given this presenter.
            confirmArrivalPresenter.addDisposable(AppUtilsKt.applySchedulersCompletable(startCompletable).subscribe(new ConfirmArrivalCompleteAction(confirmArrivalPresenter), new ConfirmArrivalPickErrorObserver<>(confirmArrivalPresenter)));
            return;
        }
        // The view is null when none is attached. In that case the completion signal is simply
        // dropped.
        ConfirmArrivalView confirmArrivalView = confirmArrivalPresenter.view;
        if (confirmArrivalView != null) {
            confirmArrivalView.onArrivalCompleted();
        }
    }

    /**
     * Sends the arrival status with the given location, then starts picking or shopping. The
     * arrival request runs first, and the start step only runs once that request ends, either way.
     */
    public final void confirmArrival(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        ConfirmArrivalDependencies confirmArrivalDependencies = this.interactor;
        Trip trip2 = this.trip;
        if (trip2 != null) {
            Intrinsics.checkNotNullParameter(trip2, "trip");
            Intrinsics.checkNotNullParameter(location, "location");
            // The trip status update is passed through the ConfirmArrivalTaskStatusMapper and
            // ConfirmArrivalTripMapper stages, so the chain emits a Trip. The error and success
            // observers run before the subscriber below sees the result.
            Single arrivedAtStore = confirmArrivalDependencies.tripRepository.updateTripStatus(TripStatus.ARRIVED_AT_STORE, location).l(new ConfirmArrivalTaskStatusMapper<>(confirmArrivalDependencies)).p(new ConfirmArrivalTripMapper<>(trip2)).doOnError(new ConfirmArrivalErrorObserver<>(confirmArrivalDependencies, trip2)).doOnSuccess(new ConfirmArrivalTripObserver<>(confirmArrivalDependencies));
            Intrinsics.checkNotNullExpressionValue(arrivedAtStore, "tripRepository.arrivedAt…ager.arrivedAtStore(it) }");
            // showLoading runs on subscribe and hideLoading runs after success or error, so the
            // loading indicator brackets the whole request.
            Disposable q = AppUtilsKt.applySchedulersSingle(arrivedAtStore).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable subscription) {
                    ConfirmArrivalView confirmArrivalView = ConfirmArrivalPresenter.this.view;
                    if (confirmArrivalView != null) {
                        confirmArrivalView.showLoading();
                    }
                }
            }).doAfterTerminate(new Action() {
                @Override
                public final void run() {
                    ConfirmArrivalView confirmArrivalView = ConfirmArrivalPresenter.this.view;
                    if (confirmArrivalView != null) {
                        confirmArrivalView.hideLoading();
                    }
                }
            }).subscribe(new Consumer<Trip>() {
                @Override
                public void accept(Trip arrivedTrip) {
                    // On success the start step runs first. Then the current time is saved as the
                    // arrival moment.
                    ConfirmArrivalPresenter.startPickOrShopping(ConfirmArrivalPresenter.this);
                    BasePreferences preferences = ConfirmArrivalPresenter.this.callCustomerRepository;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                    // DeliveryDetailsPresenter reads this same key to tell whether arrival was
                    // less than five minutes ago.
                    editor.putLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", currentTimeMillis);
                    // apply writes the preference asynchronously, so the callback does not block
                    // on disk.
                    editor.apply();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed arrival update still starts picking or shopping, so the driver is
                    // not stuck on this screen. The error is only logged.
                    ConfirmArrivalPresenter.startPickOrShopping(ConfirmArrivalPresenter.this);
                    AppUtilsKt.logError("ConfirmArrivalPresenter", throwable, "Something went wrong on do check in. Do not show any dialog");
                }
            });
            Intrinsics.checkNotNullExpressionValue(q, "interactor.confirmArriva…\n            )\n        })");
            // Registering the Disposable lets the presenter's lifecycle cancel the request if the
            // screen goes away first.
            addDisposable(q);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    /**
     * Re-fetches the pick-ready status for the current trip. The result updates both the status
     * display and the proceed and hint state through showPickReadyStatus.
     */
    public final void refreshPickReadyStatus() {
        // The refresh is tracked before the trip check, so it is logged even when the call then
        // throws because trip is unset.
        this.tripAnalyticsManager.trackPickReadyStatusRefresh();
        ConfirmArrivalDependencies confirmArrivalDependencies = this.interactor;
        Trip trip2 = this.trip;
        if (trip2 != null) {
            Intrinsics.checkNotNullParameter(trip2, "trip");
            Single pickReadyStatus = confirmArrivalDependencies.tripRepository.pickReadyStatus(trip2).doOnError(new ConfirmArrivalTripErrorObserver<>(confirmArrivalDependencies, trip2));
            Intrinsics.checkNotNullExpressionValue(pickReadyStatus, "tripRepository.pickReady…firm arrival at store\") }");
            ConfirmArrivalPickReadyStatusAction success = new ConfirmArrivalPickReadyStatusAction(confirmArrivalDependencies, trip2);
            Intrinsics.checkNotNullParameter(pickReadyStatus, "$this$doTryOnSuccess");
            Intrinsics.checkNotNullParameter(success, "success");
            // The success action is wrapped in TryOnSuccessConsumer over the same Single, instead
            // of being passed straight to doOnSuccess.
            Single tryOnSuccess = pickReadyStatus.doOnSuccess(new TryOnSuccessConsumer<>(pickReadyStatus, success));
            Intrinsics.checkNotNullExpressionValue(tryOnSuccess, "doOnSuccess {\n        tr…dMessage)\n        }\n    }");
            // While loading, the status shows LOADING and the hint is hidden. The hint is shown
            // again only if showPickReadyStatus chooses to.
            Single withLoading = AppUtilsKt.applySchedulersSingle(tryOnSuccess).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable subscription) {
                    ConfirmArrivalView confirmArrivalView = ConfirmArrivalPresenter.this.view;
                    if (confirmArrivalView != null) {
                        confirmArrivalView.setPickReadyStatus(TripPickReadyStatus.LOADING);
                    }
                    ConfirmArrivalView confirmArrivalView2 = ConfirmArrivalPresenter.this.view;
                    if (confirmArrivalView2 != null) {
                        confirmArrivalView2.hideStatusHint();
                    }
                }
            });
            Consumer<TripPickupReadyStatusResponse> onStatus = new Consumer<TripPickupReadyStatusResponse>() {
                @Override
                public void accept(TripPickupReadyStatusResponse response) {
                    ConfirmArrivalView confirmArrivalView = ConfirmArrivalPresenter.this.view;
                    if (confirmArrivalView != null) {
                        confirmArrivalView.setPickReadyStatus(response.getStatus());
                    }
                    // setPickReadyStatus updates the status display, and showPickReadyStatus
                    // updates the proceed button and hint from the same status.
                    ConfirmArrivalPresenter.this.showPickReadyStatus(response.getStatus());
                }
            };
            // Function reference to the presenter's handleError, wrapped as the error consumer below.
            final class HandleErrorReference extends FunctionReferenceImpl implements Function1 {
                @Override
                public Object invoke(Object argument) {
                    // On a failed refresh, the status already stored on the trip is shown again,
                    // so the screen falls back to its last known state. An error notice is then
                    // added on top.
                    Throwable throwable = (Throwable) argument;
                    Intrinsics.checkNotNullParameter(throwable, "p1");
                    ConfirmArrivalPresenter receiver = (ConfirmArrivalPresenter) this.receiver;
                    ConfirmArrivalView confirmArrivalView = receiver.view;
                    if (confirmArrivalView != null) {
                        Trip currentTrip = receiver.trip;
                        if (currentTrip == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trip");
                            throw null;
                        }
                        TripPickReadyStatus status = currentTrip.getTripPickReadyStatus();
                        Intrinsics.checkNotNullExpressionValue(status, "trip.tripPickReadyStatus");
                        confirmArrivalView.setPickReadyStatus(status);
                    }
                    Trip currentTrip = receiver.trip;
                    if (currentTrip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                    TripPickReadyStatus status = currentTrip.getTripPickReadyStatus();
                    Intrinsics.checkNotNullExpressionValue(status, "trip.tripPickReadyStatus");
                    receiver.showPickReadyStatus(status);
                    ConfirmArrivalView confirmArrivalView2 = receiver.view;
                    if (confirmArrivalView2 != null) {
                        // The refresh error is only shown when a view is attached. The log entry
                        // below is written either way.
                        confirmArrivalView2.showRefreshError();
                    }
                    AppUtilsKt.logError("ConfirmArrivalPresenter", throwable,
                            "Something went wrong on refreshing status. Do not show any dialog: $");
                    return Unit.INSTANCE;
                }

                /**
                 * Binds the reference to this presenter as its receiver, with arity 1 and the name
                 * handleError, so invoke can read the presenter's view and trip.
                 */
                public HandleErrorReference(ConfirmArrivalPresenter presenter) {
                    super(1, presenter, ConfirmArrivalPresenter.class, "handleError", "handleError(Ljava/lang/Throwable;)V",
                            0);
                }
            }
            HandleErrorReference handleError = new HandleErrorReference(this);
            Disposable q = withLoading.subscribe(onStatus, new FunctionConsumer(handleError));
            Intrinsics.checkNotNullExpressionValue(q, "interactor.pickReadyStat…handleError\n            )");
            addDisposable(q);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    /**
     * Maps a status to proceed-button and hint state by its ordinal. Ordinal 0 disables proceed.
     * Ordinal 1 shows the hint and enables proceed. Ordinals 2 and 3 hide the hint and enable
     * proceed. Ordinal 4 only logs an error, and higher ordinals change nothing. Shopping trips
     * then always end with proceed disabled.
     */
    public final void showPickReadyStatus(TripPickReadyStatus tripPickReadyStatus) {
        int ordinal = tripPickReadyStatus.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            // No view call is made here, so the button and hint keep whatever
                            // state they had before.
                            AppUtilsKt.logError("ConfirmArrivalPresenter", null, "error getting tripReadyStatus");
                        }
                    } else {
                        ConfirmArrivalView confirmArrivalView = this.view;
                        if (confirmArrivalView != null) {
                            confirmArrivalView.setProceedEnabled(true);
                        }
                        ConfirmArrivalView confirmArrivalView2 = this.view;
                        if (confirmArrivalView2 != null) {
                            confirmArrivalView2.hideStatusHint();
                        }
                    }
                } else {
                    ConfirmArrivalView confirmArrivalView5 = this.view;
                    if (confirmArrivalView5 != null) {
                        confirmArrivalView5.hideStatusHint();
                    }
                    ConfirmArrivalView confirmArrivalView6 = this.view;
                    if (confirmArrivalView6 != null) {
                        confirmArrivalView6.setProceedEnabled(true);
                    }
                }
            } else {
                ConfirmArrivalView confirmArrivalView9 = this.view;
                if (confirmArrivalView9 != null) {
                    confirmArrivalView9.showStatusHint();
                }
                ConfirmArrivalView confirmArrivalView10 = this.view;
                if (confirmArrivalView10 != null) {
                    confirmArrivalView10.setProceedEnabled(true);
                }
            }
        } else {
            ConfirmArrivalView confirmArrivalView13 = this.view;
            if (confirmArrivalView13 != null) {
                confirmArrivalView13.setProceedEnabled(false);
            }
        }
        // This check runs after the view updates above. If trip is unset, those updates have
        // already happened when the exception is thrown.
        Trip trip2 = this.trip;
        if (trip2 != null) {
            // This overrides any enable above. For example, ordinal 2 on a shopping trip first
            // enables proceed and then disables it.
            if (TripUtilsKt.isShoppingTrip(trip2)) {
                ConfirmArrivalView confirmArrivalView16 = this.view;
                if (confirmArrivalView16 != null) {
                    confirmArrivalView16.setProceedEnabled(false);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
    }
}
