/*
 * Drives the new-trip screen: it loads the driver and the active trip, keeps them in fields,
 * copies them into a TripFlowRouter and asks the view to show the trip or the screen for the
 * current step. A location update reloads the active trip, starts a cold chain expiry reload and
 * routes on the trip status through the router. A cancellation query loads the current trip with
 * its orders, records the first matching task, the trip and the reason code, and later
 * cancelPostPickupTask or cancelPostPickupTasks rejects those tasks at a given location while the
 * view shows progress. The router only sees driver and trip changes after syncRouterState, so that
 * call must follow any change before the router reads them. Subscriptions go through
 * applySchedulersSingle and addDisposable, except the cold chain load, which joins the router's
 * own composite.
 */
package com.miroro.sparkdriver.features.trips.newTrip;

import android.location.Location;

import app.analytics.events.CancellationTracker;
import app.analytics.events.TripEventLogger;
import q.a.a.b.coldchain.local.ColdChainCancellationLoader;
import q.a.a.b.coldchain.local.ColdChainCancellationLocalStore;
import app.location.DriverAvailabilityChecker;
import app.trip.actions.ReturnsListConsumer;
import app.trip.actions.LoadTripOrdersMapper;
import app.trip.actions.ReturnsQueryListener;
import app.trip.actions.TripActions;
import app.trip.actions.TripTaskListener;
import app.trip.flow.ColdChainErrorLogger;
import app.trip.flow.ColdChainTimersConsumer;
import app.trip.flow.DriverTripCombiner;
import app.trip.flow.LoadErrorLogger;
import app.trip.flow.NewTripView;
import app.trip.flow.TripFlowRouter;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewTripPresenter extends LifecyclePresenter<NewTripView> implements ReturnsQueryListener {
    /**
     * Only updateDriverAvailability uses this; unlike the other collaborators it is not final.
     */
    public DriverAvailabilityChecker trackingInteractor;
    public final CancellationTracker postPickupCancellationAnalytics;
    public final TripFlowRouter tripFlowRouter;
    public final TripActions interactor;
    public final TripEventLogger tripAnalyticsManager;

    /**
     * Presenter copies of the trip and driver. The router gets them only through syncRouterState,
     * onSaveInstanceState saves them, and when both are non-null loadTripAndDriver skips loading.
     */
    public Trip currentTrip;
    public Driver driver;
    /**
     * Written by cancelTripOrders and read by cancelPostPickupTask and cancelPostPickupTasks; each
     * keeps its last value until a later match overwrites it.
     */
    public Task cancelledTask;
    public Trip cancelledTrip;
    public String cancelReasonCode;
    /**
     * Set by CurrentTripConsumer to the location that triggered the last active-trip load.
     */
    public Location lastLocation;

    // Stores the loaded trip, refreshes the router and routes to the screen matching the trip status
    public class CurrentTripConsumer implements Consumer<Trip> {
        /**
         * The location passed to handleLocation, kept so routing after the load uses the position
         * that caused it.
         */
        private final Location location;

        @Override
        public void accept(Trip trip) {
            // The trip must be stored before syncRouterState below copies it into the router.
            NewTripPresenter.this.setCurrentTrip(trip);
            TripFlowRouter router = NewTripPresenter.this.tripFlowRouter;

            // Reload the cold chain expiry time from the local store
            TripActions routerInteractor = router.interactor;
            ColdChainCancellationLocalStore localStore = routerInteractor.coldChainRepository.localStore;
            // The cold chain load runs asynchronously; the status routing below does not wait for
            // it to finish.
            ColdChainCancellationLoader loader = new ColdChainCancellationLoader<>(localStore);
            Single coldChainSingle = new SingleCreate<>(loader);
            Single expirySingle = coldChainSingle.doOnSuccess(new ReturnsListConsumer<>(routerInteractor));
            Disposable coldChainDisposable = app.util.AppUtilsKt.applySchedulersSingle(expirySingle).subscribe(new ColdChainTimersConsumer<>(router), ColdChainErrorLogger.INSTANCE);
            io.reactivex.disposables.CompositeDisposable disposables = router.disposables;
            // With no router composite the subscription still runs but is not added anywhere.
            if (disposables != null) {
                disposables.add(coldChainDisposable);
            }

            // Without this copy, router.currentTrip read below would still be the previous trip.
            NewTripPresenter.this.syncRouterState();
            Location currentLocation = NewTripPresenter.this.lastLocation = location;

            TripStatus tripStatus = router.currentTrip.getStatus();

            // A null status skips the switch and takes the unknown-status path at the end.
            if (tripStatus != null) {
                // Routing is keyed on enum ordinal positions, so reordering or inserting
                // TripStatus constants changes which screen each status reaches.
                switch (tripStatus.ordinal()) {
                    // These statuses show no screen here; the router receives the new location
                    // instead.
                    case 2:
                    case 4:
                    case 5:
                    case 31:
                        router.onLocationChanged(currentLocation);
                        return;
                    case 3:
                        // Each screen case returns quietly when no router view is attached yet,
                        // which happens before setOnNextTripStepListener is called.
                        TripTaskListener tripFlowView = router.view;
                        if (tripFlowView == null) {
                            return;
                        }
                        tripFlowView.showRetryScreen();
                        return;
                    case 12:
                        TripTaskListener tripFlowView2 = router.view;
                        if (tripFlowView2 == null) {
                            return;
                        }
                        tripFlowView2.showOrderSummary();
                        return;
                    case 16:
                    case 18:
                        TripTaskListener tripFlowView3 = router.view;
                        if (tripFlowView3 == null) {
                            return;
                        }
                        tripFlowView3.showStopScreen();
                        return;
                    case 17:
                        // One status splits on the driver: associates get the photo screen, any
                        // other driver the verification screen.
                        if (router.driver.isAssociate()) {
                            TripTaskListener tripFlowView4 = router.view;
                            if (tripFlowView4 == null) {
                                return;
                            }
                            tripFlowView4.showPhotoScreen();
                            return;
                        }
                        TripTaskListener tripFlowView5 = router.view;
                        if (tripFlowView5 == null) {
                            return;
                        }
                        tripFlowView5.showVerificationScreen();
                        return;
                    // Unlisted ordinals break out and are treated like a null status.
                    default:
                        break;
                }
            }

            // Missing or unhandled status: report it and fall back to the retry screen
            TripEventLogger.logTripEventDefault(router.tripAnalyticsManager, router.currentTrip, "unknownTripStatus", null, null, 12, null);
            TripTaskListener tripFlowView6 = router.view;
            if (tripFlowView6 != null) {
                tripFlowView6.showRetryScreen();
            }
        }

        public CurrentTripConsumer(Location location) {
            this.location = location;
        }
    }

    @Override
    public void onReturnsQuery(String canceledTripId, String[] orderIds, String reasonCode) {
        // Converts the array to a list so router queries reuse the same cancellation path.
        cancelTripOrders(canceledTripId, kotlin.collections.ArraysKt.toList(orderIds), reasonCode);
    }

    public final void handleLocation(Location location) {
        // Load failures only produce an info log; currentTrip, the router and the screen stay as
        // they were.
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.getActiveTrip())
                .subscribe(new CurrentTripConsumer(location), TripNullErrorLogger.INSTANCE));
    }

    public final void cancelTripOrders(final String canceledTripId, final List<String> orderIds, final String reasonCode) {
        TripActions interactor = this.interactor;
        // Works on a freshly loaded trip with its orders, not on the currentTrip field.
        Single tripSingle = interactor.tripRepository.getCurrentTrip().flatMap(new LoadTripOrdersMapper<>(interactor));
        this.addDisposable(app.util.AppUtilsKt.applySchedulersSingle(tripSingle)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        NewTripView newTripView = NewTripPresenter.this.view;
                        if (newTripView != null) {
                            newTripView.onToggled(true);
                        }
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public final void run() {
                        NewTripView newTripView = NewTripPresenter.this.view;
                        if (newTripView != null) {
                            newTripView.onToggled(false);
                        }
                    }
                })
                .subscribe(new Consumer<Trip>() {
                    @Override
                    public void accept(Trip trip) {
                        NewTripPresenter presenter = NewTripPresenter.this;
                        // Tracked on every successful load, before the id check, so a query for
                        // another trip is still recorded.
                        presenter.postPickupCancellationAnalytics.trackCheckTaskCancellation(canceledTripId, orderIds, reasonCode);

                        // A different trip id ends here with no state change.
                        if (Intrinsics.areEqual(trip.getTripId(), canceledTripId)) {

                            // Set before the task search, so it changes even when no task matches.
                            presenter.cancelledTrip = trip;

                            Object match = null;
                            Iterator iterator = trip.getDeliveryTasks().iterator();

                            // Takes the first delivery task, in trip order, whose order id is in
                            // orderIds; with orderIds [A, B] and tasks ordered B then A, the task
                            // for B is chosen.
                            while (true) {
                                if (iterator.hasNext()) {
                                    final Object next = iterator.next();
                                    Task task = (Task) next;

                                    if (orderIds.contains(task.getOrderId())) {
                                        match = next;
                                        break;
                                    }
                                }
                                else {
                                    break;
                                }
                            }
                            final Task cancelledTask = (Task) match;
                            // With no match, cancelledTask and cancelReasonCode keep their earlier
                            // values.
                            if (cancelledTask != null) {
                                presenter.cancelledTask = cancelledTask;
                                presenter.cancelReasonCode = reasonCode;
                                presenter.postPickupCancellationAnalytics.trackTaskCancellationState(trip, cancelledTask, reasonCode);
                                // Only a task in the post-cancellation state opens the
                                // customer-called and order-cancelled views; otherwise only its
                                // state is tracked.
                                if (DeliveryExtensionsKt.isInPostCancellationState(cancelledTask)) {
                                    presenter.postPickupCancellationAnalytics.trackTaskCancellationSheet(trip, cancelledTask, reasonCode);
                                    NewTripView newTripView = presenter.view;
                                    if (newTripView != null) {
                                        newTripView.showCustomerCalled(trip);
                                    }
                                    NewTripView newTripView2 = presenter.view;
                                    if (newTripView2 != null) {
                                        newTripView2.showOrderCancelled(trip, cancelledTask.getOrderId());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                },
                TripLoadErrorLogger.INSTANCE
        ));

    }

    /**
     * Uses cached state when both trip and driver exist, as after a restore, and otherwise loads
     * both before the view is updated.
     */
    public final void loadTripAndDriver() {
        Trip trip = this.currentTrip;

        if (trip != null && this.driver != null) {
            TripEventLogger.logScreenRenderedDefault(this.tripAnalyticsManager, trip, "NewTripActivity", null, 4, null);
            this.updateView();
        } else {
            // zip emits only after both the driver and the active trip arrive; if either fails,
            // LoadErrorLogger gets the error instead of the combiner.
            Single driverAndTrip = Single.zip(this.interactor.driverUseCase.getDriver(), this.interactor.getActiveTrip(), new DriverTripCombiner<>(this));
            Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(driverAndTrip).subscribe(new app.trip.flow.TripEventLogger<>(this), LoadErrorLogger.INSTANCE);
            this.addDisposable(disposable);
        }

    }

    /**
     * The router keeps its own references, so it routes on stale values until this runs again.
     */
    public final void syncRouterState() {
        this.tripFlowRouter.driver = this.driver;
        this.tripFlowRouter.currentTrip = this.currentTrip;
    }


    public final void setCurrentTrip(Trip currentTrip) {
        this.currentTrip = currentTrip;
    }

    /**
     * Syncs the router first so any routing triggered by the view sees the same trip and driver.
     */
    public final void updateView() {
        NewTripView newTripView;
        this.syncRouterState();
        newTripView = this.view;
        if (newTripView != null) {
            newTripView.showTrip(this.currentTrip);
        }

        newTripView = this.view;
        if (newTripView != null) {
            newTripView.dismissDialog();
        }

        newTripView = this.view;
        if (newTripView != null) {
            boolean actionsEnabled;
            // driver is read only when the trip is not a picker flow. Example: picker flow gives
            // false; a non-picker trip with a contracted regular driver gives false; any other
            // case gives true.
            if (!TripUtilsKt.isPickerFlow(this.currentTrip) && !this.driver.isContractedRegular()) {
                actionsEnabled = true;
            } else {
                actionsEnabled = false;
            }

            newTripView.setActionsEnabled(actionsEnabled);
        }
    }

    public NewTripPresenter(TripActions interactor, TripEventLogger tripAnalyticsManager, DriverAvailabilityChecker trackingInteractor, CancellationTracker postPickupCancellationAnalytics, TripFlowRouter tripFlowRouter) {
        this.interactor = interactor;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.trackingInteractor = trackingInteractor;
        this.postPickupCancellationAnalytics = postPickupCancellationAnalytics;
        this.tripFlowRouter = tripFlowRouter;
    }

    /**
     * The activity routes the trip flow: the router shows its screens on the listener and asks this
     * presenter about returns.
     */
    public final void setOnNextTripStepListener(TripTaskListener listener) {
        this.tripFlowRouter.view = listener;
        this.tripFlowRouter.navigator = this;
    }

    /**
     * Trip and driver go in under fixed string keys, so code restoring them must use the same key
     * text.
     */
    public final void onSaveInstanceState(android.os.Bundle outState) {
        outState.putSerializable("NewTripActivity.DRIVER", this.driver);
        outState.putSerializable("NewTripActivity.CURRENT_TRIP", this.currentTrip);
    }

    public final String getCurrentTripStatus() {
        // Returns null when there is no trip or the trip has no status, otherwise the enum
        // constant name.
        return this.currentTrip != null && this.currentTrip.getStatus() != null ? this.currentTrip.getStatus().name() : null;
    }

    public final void handleCanceledTripEvent(String tripId) {
        // Reloads the active trip and hands it with the cancelled trip id to the consumer.
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.getActiveTrip())
                .subscribe(new app.trip.flow.TripRefreshConsumer<>(this, tripId), app.trip.flow.CancelTripErrorLogger.INSTANCE));
    }

    public final void handleReassignedTasks(String tripId, List<String> taskIds, List<String> orderIds) {
        // Reloads the active trip so the reassignment is applied to current data, not the cached
        // currentTrip.
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.getActiveTrip())
                .subscribe(new app.trip.flow.TaskListConsumer<>(this, tripId, taskIds, orderIds), app.trip.flow.ReassignErrorLogger.INSTANCE));
    }

    public final void handleCancelPostPickupTrip(String tripId, String reasonCode) {
        // Same reload pattern as handleCanceledTripEvent, also carrying the reason code.
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.getActiveTrip())
                .subscribe(new app.trip.flow.TripUpdateConsumer<>(this, tripId, reasonCode), app.trip.flow.CancelTripErrorLogger.INSTANCE));
    }

    public final void updateDriverAvailability() {
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.trackingInteractor.observeDriverAvailability())
                .subscribe(new app.trip.flow.DriverAvailabilityConsumer<>(this), app.trip.flow.DriverAvailabilityErrorLogger.INSTANCE));
    }

    /** Arrived at the store: the reject dialog; otherwise, or without a current task, the help screen. */
    public final void onHelpClicked() {
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.taskRepository.currentTaskStream)
                .subscribe(new app.trip.flow.TaskArrivedConsumer<>(this), new app.trip.flow.ShowErrorConsumer<>(this)));
    }

    /**
     * Deletes the tasks of the cancelled orders; when the trip is the one on screen, the view shows
     * it as removed.
     */
    public final void handleCancelledTrip(String tripId, String[] orderIds) {
        // The deletion runs inside the Completable, and toSingleDefault emits tripId only after it
        // completes, so the consumer sees the id only once the tasks are deleted.
        Single deleted = io.reactivex.Completable.fromAction(new app.task.DeleteTasksByOrderIds(this.interactor.taskRepository, orderIds)).toSingleDefault(tripId);
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(deleted)
                .subscribe(new app.trip.flow.TripDeletedConsumer<>(this, orderIds, tripId), app.trip.flow.CancelOrderErrorLogger.INSTANCE));
    }

    /** Rejects the cancelled order's task at this location, showing progress while it runs. */
    public final void cancelPostPickupTask(Location location) {
        // Relies on the task, trip and reason code left by cancelTripOrders; they are read once
        // here, when the call is made.
        Task task = this.cancelledTask;
        Trip trip = this.cancelledTrip;
        // Progress is shown on subscribe and handled again after success or error through
        // doAfterTerminate.
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.rejectPostPickupTask(trip, task, this.cancelReasonCode, location))
                .doOnSubscribe(new app.trip.flow.ShowProgressConsumer<>(task, trip, this, location))
                .doAfterTerminate(new app.trip.flow.HideProgressOnErrorAction(task, trip, this, location))
                .subscribe(app.trip.flow.CancelledTaskLogger.INSTANCE, app.trip.flow.NewTripErrorLogger.INSTANCE));
    }

    /** Rejects each cancelled task of the cancelled trip in turn at this location, then logs the trip. */
    public final void cancelPostPickupTasks(Location location) {
        // cancelledTrip must already be set by cancelTripOrders, since its tasks are read at once.
        Trip trip = this.cancelledTrip;
        // Collects cancelled tasks and their order ids in trip order; tasks [t1 cancelled, t2
        // open, t3 cancelled] give [t1, t3].
        List<Task> cancelledTasks = new java.util.ArrayList<>();
        List<String> orderIds = new java.util.ArrayList<>();
        for (Task task : trip.getDeliveryTasks()) {
            if (DeliveryExtensionsKt.isCancelled(task)) {
                cancelledTasks.add(task);
                orderIds.add(task.getOrderId());
            }
        }
        // concatMapSingle rejects one task at a time in list order, and an error stops the
        // remaining rejections.
        Single cancelTasks = io.reactivex.Observable.fromIterable(cancelledTasks)
                .concatMapSingle(new app.trip.actions.RejectTaskMapper<>(this.interactor, trip, this.cancelReasonCode, location))
                .toList().map(tasks -> trip);
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(cancelTasks)
                .doOnSubscribe(new app.trip.flow.NewTripLoadingStartConsumer<>(cancelledTasks, trip, this, orderIds, location))
                .doAfterTerminate(new app.trip.flow.NewTripLoadingStopAction(cancelledTasks, trip, this, orderIds, location))
                .subscribe(app.trip.flow.CancelledTripLogger.INSTANCE, app.trip.flow.NewTripRetryErrorLogger.INSTANCE));
    }
}
