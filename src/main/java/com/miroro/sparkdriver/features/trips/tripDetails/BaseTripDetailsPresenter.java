/*
 * Presents a trip that has not been started yet. It builds the list rows for the pickup, shopping
 * times and drop-off tasks, requests an arrival estimate to the pickup point, starts the trip and
 * offers rejection. The trip and driver fields are shared state that must be assigned before most
 * methods run; otherwise an access throws an uninitialized-property error. checkTripStarted
 * compares the stored trip with the repository's current trip and either navigates into the trip
 * flow or falls through to updateEta. updateEta then either saves an active trip again or requests
 * an ETA. Every asynchronous result is subscribed here, and its Disposable is handed to
 * addDisposable.
 */
package com.miroro.sparkdriver.features.trips.tripDetails;

import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.trip.DeliveryEndPoint;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EvviVo;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.format.DateTimeFormatter;

import app.features.trips.tripdetails.EstimatedArrivalConsumer;
import app.features.trips.tripdetails.EstimatedArrivalErrorConsumer;
import app.features.trips.tripdetails.EstimatedArrivalTimeConsumer;
import app.features.trips.tripdetails.EnRouteToPickupErrorConsumer;
import app.features.trips.tripdetails.LocationErrorConsumer;
import app.features.trips.tripdetails.TaskRankComparator;
import app.features.trips.tripdetails.TripActionsInteractor;
import app.features.trips.tripdetails.TripDetailsErrorLogger;
import app.features.trips.tripdetails.TripDetailsErrorReporter;
import app.features.trips.tripdetails.TripArrivedConsumer;
import app.features.trips.tripdetails.TripStartedConsumer;
import app.features.trips.tripdetails.TripUpdatedConsumer;
import app.trips.tripdetails.home.TripDetailsHomeView;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.analytics.events.TripEventLogger;
import app.home.EstimatedArrivalInteractor;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import app.support.DateUtils2;
import app.trip.pickupready.PickReadyStatusItem;
import app.trip.details.LineType;
import app.trip.details.TaskDropOffItem;
import app.trip.details.TripDetailsShoppingTimeView;
import app.trip.details.TripPickUpItem;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public class BaseTripDetailsPresenter<T extends TripDetailsHomeView> extends LifecyclePresenter<T> {
    public final TripActionsInteractor baseInteractor;
    public final FeatureFlags featureFlagProvider;
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Shared with the PickReadyStatusItem that buildListItems may create.
     */
    public final PublishSubject<Integer> shoppingCountSubject;
    /**
     * Starts false and selects between the two view paths in updateLoadingState when there is no
     * trip.
     */
    public boolean wasShown;
    public Driver driver;
    /**
     * Passed to every TaskDropOffItem from buildListItems, so all drop-off rows share this one
     * subject.
     */
    public final PublishSubject<Task> taskSubject;
    /**
     * Null until it is assigned, for example through setTrip. Most methods here throw an
     * uninitialized-property error on null, while rejectTrip treats null as a completed trip.
     */
    public Trip trip;

    public BaseTripDetailsPresenter(TripActionsInteractor baseInteractor, FeatureFlags featureFlagProvider, TripEventLogger tripAnalyticsManager) {
        super();
        Intrinsics.checkNotNullParameter((Object) baseInteractor, "baseInteractor");
        Intrinsics.checkNotNullParameter((Object) featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter((Object) tripAnalyticsManager, "tripAnalyticsManager");
        this.baseInteractor = baseInteractor;
        this.featureFlagProvider = featureFlagProvider;
        this.tripAnalyticsManager = tripAnalyticsManager;
        // Both subjects are created once here, so rows built by different calls to buildListItems
        // receive the same instances.
        PublishSubject<Integer> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue((Object) create, "PublishSubject.create()");
        this.shoppingCountSubject = create;
        PublishSubject<Task> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue((Object) create2, "PublishSubject.create()");
        this.taskSubject = create2;
    }

    public void checkTripStarted(Location location) {
        Intrinsics.checkNotNullParameter((Object) location, "location");
        // Reads the repository's current trip and compares it with the stored one. The same tripId
        // together with an active status means the trip is already running, so the view navigates
        // to the trip flow. Any other result calls updateEta.
        Disposable subscribe = AppUtilsKt.applySchedulersSingle(this.baseInteractor.getCurrentTrip()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                Trip currentTrip = (Trip) o;
                BaseTripDetailsPresenter<T> presenter = BaseTripDetailsPresenter.this;
                Intrinsics.checkNotNullExpressionValue((Object) currentTrip, "it");
                Trip trip2 = presenter.trip;
                if (trip2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                // Both conditions must hold. An active trip with a different id, or the same trip
                // that is not yet active, falls through to updateEta.
                if (Intrinsics.areEqual(trip2.getTripId(), currentTrip.getTripId()) && currentTrip.isStatusActive()) {
                    TripDetailsHomeView homeView = presenter.view;
                    if (homeView != null) {
                        homeView.navigateToTripFlow();
                    }
                    StringBuilder createBuilderFrom = Helpers.createBuilderFrom("Trip with tripId: ");
                    Trip trip3 = presenter.trip;
                    if (trip3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                    Helpers.logTripDetails(trip3, createBuilderFrom, " has been started. Navigating to trip flow", "BaseTripDetailsPresenter");
                } else {
                    presenter.updateEta(location);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable error = (Throwable) o;
                // A failure to read the current trip is not reported; it is handled like a
                // non-matching trip and still refreshes the ETA.
                BaseTripDetailsPresenter.this.updateEta(location);
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) subscribe, "baseInteractor.getCurren\u2026(location)\n            })");
        addDisposable(subscribe);
    }

    /**
     * Static helper that takes the presenter as an explicit argument and moves its stored trip to
     * en route to pickup at the given location. It throws an uninitialized-property error when no
     * trip is stored.
     */
    public static final void startTrip(BaseTripDetailsPresenter baseTripDetailsPresenter, Location location) {
        TripActionsInteractor tripActionsInteractor = baseTripDetailsPresenter.baseInteractor;
        Trip trip2 = baseTripDetailsPresenter.trip;
        if (trip2 != null) {
            Objects.requireNonNull(tripActionsInteractor);
            Intrinsics.checkNotNullParameter((Object) trip2, "trip");
            Intrinsics.checkNotNullParameter((Object) location, "location");
            // TripArrivedConsumer and EnRouteToPickupErrorConsumer run inside the chain as side
            // effects. After them, TripStartedConsumer receives the updated trip and
            // TripDetailsErrorReporter receives failures.
            Single<Trip> startTrip = tripActionsInteractor.tripRepository.enrouteToPickup(trip2, location).doOnSuccess(new TripArrivedConsumer<>(tripActionsInteractor)).doOnError(new EnRouteToPickupErrorConsumer<>(tripActionsInteractor, trip2));
            Intrinsics.checkNotNullExpressionValue((Object) startTrip, "tripRepository.startTrip\u2026on en route to pickup\") }");
            Disposable subscribe = AppUtilsKt.applySchedulersSingle(startTrip).subscribe(new TripStartedConsumer<>(baseTripDetailsPresenter), TripDetailsErrorReporter.INSTANCE);
            Intrinsics.checkNotNullExpressionValue((Object) subscribe, "baseInteractor.startTrip\u2026printErrorLog(TAG, it) })");
            baseTripDetailsPresenter.addDisposable(subscribe);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    /**
     * Branches on the stored trip's status. An active trip needs no ETA and is saved again as the
     * current trip. An inactive trip gets an estimate from the given location to the trip's start
     * point. checkTripStarted calls this on both its mismatch path and its error path.
     */
    public final void updateEta(Location location) {
        Trip trip2 = this.trip;
        if (trip2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        } else if (trip2.isStatusActive()) {
            StringBuilder createBuilderFrom = Helpers.createBuilderFrom("Trip: ");
            Trip trip3 = this.trip;
            if (trip3 != null) {
                Helpers.logTripDetails(trip3, createBuilderFrom, " has already been started", "BaseTripDetailsPresenter");
                TripActionsInteractor tripActionsInteractor = this.baseInteractor;
                Trip trip4 = this.trip;
                if (trip4 != null) {
                    // Saves the active trip again as the current trip; TripUpdatedConsumer
                    // receives the result and TripDetailsErrorLogger logs failures.
                    Disposable subscribe = AppUtilsKt.applySchedulersSingle(tripActionsInteractor.tripRepository.setCurrentTrip(trip4)).subscribe(new TripUpdatedConsumer<>(this), TripDetailsErrorLogger.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue((Object) subscribe, "baseInteractor.setCurren\u2026printErrorLog(TAG, it) })");
                    addDisposable(subscribe);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        } else {
            StringBuilder createBuilderFrom2 = Helpers.createBuilderFrom("Trip: ");
            Trip trip5 = this.trip;
            if (trip5 != null) {
                Helpers.logTripDetails(trip5, createBuilderFrom2, " needs to be started", "BaseTripDetailsPresenter");
                TripActionsInteractor tripActionsInteractor2 = this.baseInteractor;
                Trip trip6 = this.trip;
                if (trip6 != null) {
                    Objects.requireNonNull(tripActionsInteractor2);
                    Intrinsics.checkNotNullParameter((Object) trip6, "trip");
                    Intrinsics.checkNotNullParameter((Object) location, "location");
                    EstimatedArrivalInteractor estimatedArrivalUseCase = tripActionsInteractor2.estimatedArrivalUseCase;
                    // The start point's latitude and longitude become the end point of an estimate
                    // requested with ENROUTE_TO_PICKUP status. A null coordinate fails its
                    // not-null check and throws before any request is made.
                    DeliveryStartPoint startPoint = trip6.getDeliveryStartPoint();
                    Intrinsics.checkNotNullExpressionValue((Object) startPoint, "trip.deliveryStartPoint");
                    Double latitude = startPoint.getLatitude();
                    Intrinsics.checkNotNullExpressionValue((Object) latitude, "trip.deliveryStartPoint.latitude");
                    double latitudeValue = latitude;
                    DeliveryStartPoint startPoint2 = trip6.getDeliveryStartPoint();
                    Intrinsics.checkNotNullExpressionValue((Object) startPoint2, "trip.deliveryStartPoint");
                    Double longitude = startPoint2.getLongitude();
                    Intrinsics.checkNotNullExpressionValue((Object) longitude, "trip.deliveryStartPoint.longitude");
                    double longitudeValue = longitude;
                    // EstimatedArrivalConsumer and EstimatedArrivalErrorConsumer run inside the
                    // chain for this trip. Afterwards, the result and any error go to consumers
                    // that also receive the location.
                    Single<EstimatedArrivalTime> eta = estimatedArrivalUseCase.fetchEstimatedArrival(trip6, location, new DeliveryEndPoint(latitudeValue, longitudeValue),
                            TripStatus.ENROUTE_TO_PICKUP).doOnSuccess(new EstimatedArrivalConsumer<>(tripActionsInteractor2, trip6)).doOnError(new EstimatedArrivalErrorConsumer<>(tripActionsInteractor2, trip6));
                    Intrinsics.checkNotNullExpressionValue((Object) eta, "estimatedArrivalUseCase.\u2026it, \"Error on get Eta\") }");
                    Disposable subscribe2 = AppUtilsKt.applySchedulersSingle(eta).subscribe(new EstimatedArrivalTimeConsumer<>(this, location), new LocationErrorConsumer<>(this, location));
                    Intrinsics.checkNotNullExpressionValue((Object) subscribe2, "baseInteractor.getEta(tr\u2026(location)\n            })");
                    addDisposable(subscribe2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
    }

    /**
     * Returns the stored driver, or throws an uninitialized-property error when none has been
     * assigned; it never returns null.
     */
    public final Driver getDriver() {
        Driver driver2 = this.driver;
        if (driver2 != null) {
            return driver2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("driver");
        throw null;
    }

    /**
     * Same contract as getDriver, applied to the trip field.
     */
    public final Trip getTrip() {
        Trip trip2 = this.trip;
        if (trip2 != null) {
            return trip2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    /**
     * A missing trip is handled as finished and shows the completed state. Otherwise an attached
     * view opens the reject dialog for this tripId with BEFORE_TRIP_START_DROP, and without a view
     * nothing happens.
     */
    public final void rejectTrip() {
        if (this.trip != null) {
            TripDetailsHomeView homeView = this.view;
            if (homeView != null) {
                Trip trip2 = this.trip;
                if (trip2 != null) {
                    String tripId = trip2.getTripId();
                    Intrinsics.checkNotNullExpressionValue((Object) tripId, "trip.tripId");
                    homeView.showRejectDialog(tripId, RejectActionType.BEFORE_TRIP_START_DROP);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            return;
        }
        TripDetailsHomeView tripDetailsHomeView = this.view;
        if (tripDetailsHomeView != null) {
            tripDetailsHomeView.showTripCompleted();
        }
    }

    /**
     * Builds the rows in display order: an optional pick-ready status row, one pickup row, and one
     * shopping-time row per shopping task. Then, for each delivery task sorted by
     * TaskRankComparator, it adds an optional shopping-time row followed by that task's drop-off
     * row. Requires the trip, and also the driver as soon as any delivery task exists.
     */
    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> buildListItems() {
        boolean isEnabled;
        ArrayList arrayList = new ArrayList();
        Trip trip2 = this.trip;
        if (trip2 != null) {
            // The pick-ready row appears only when the trip is not in picker flow, its pick-ready
            // status is anything other than DISABLED, and it has no shopping tasks.
            if (!TripUtilsKt.isPickerFlow(trip2)) {
                Trip trip3 = this.trip;
                if (trip3 != null) {
                    if (trip3.getTripPickReadyStatus() != TripPickReadyStatus.DISABLED) {
                        Trip trip4 = this.trip;
                        if (trip4 != null) {
                            if (trip4.getShoppingTasks().isEmpty()) {
                                Trip trip5 = this.trip;
                                if (trip5 != null) {
                                    arrayList.add(new PickReadyStatusItem(trip5, this.shoppingCountSubject));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("trip");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
            }
            Trip trip6 = this.trip;
            if (trip6 != null) {
                arrayList.add(new TripPickUpItem(trip6, false, 2));
                Trip trip7 = this.trip;
                if (trip7 != null) {
                    Iterable<EvviVo> shoppingTasks = trip7.getShoppingTasks();
                    // A null shopping-task list adds no rows at this step.
                    if (shoppingTasks != null) {
                        for (EvviVo evviVo : shoppingTasks) {
                            Trip trip8 = this.trip;
                            if (trip8 != null) {
                                Date displayShiftStart = trip8.getDisplayShiftStart();
                                // The completion time is the shift start plus the task's shopping
                                // minutes. For example, a 10:00 shift start with "45" gives 10:45
                                // before formatting. A non-numeric minutes string makes parseInt
                                // throw NumberFormatException, which aborts the whole build.
                                int parseInt = Integer.parseInt(evviVo.getShoppingTimeInMinutes());
                                DateTimeFormatter dateTimeFormatter = DateUtils2.monthDayFormatter;
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(displayShiftStart);
                                calendar.add(Calendar.MINUTE, parseInt);
                                Date time = calendar.getTime();
                                String completeShoppingTime = DateUtils2.formatTime(time);
                                String shoppingTimeInMinutes = evviVo.getShoppingTimeInMinutes();
                                Intrinsics.checkNotNullExpressionValue((Object) completeShoppingTime, "completeShoppingTime");
                                // Each shopping-task row carries the raw minutes string, the
                                // formatted completion time, the order size and the item count.
                                arrayList.add(new TripDetailsShoppingTimeView(shoppingTimeInMinutes, completeShoppingTime, evviVo.getOrderSize(), evviVo.getItemCount()));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("trip");
                                throw null;
                            }
                        }
                    }
                    Trip trip9 = this.trip;
                    if (trip9 != null) {
                        List deliveryTasks = trip9.getDeliveryTasks();
                        Intrinsics.checkNotNullExpressionValue((Object) deliveryTasks, "trip.deliveryTasks");
                        // sortedWith returns a new list, so the trip's own delivery-task list
                        // keeps its original order.
                        List sortedTasks = kotlin.collections.CollectionsKt.sortedWith(deliveryTasks, new TaskRankComparator<>());
                        int i = 0;
                        for (Object obj : sortedTasks) {
                            int nextIndex = i + 1;
                            // The index guard fails only if the counter has wrapped past
                            // Integer.MAX_VALUE, in which case throwIndexOverflow is raised.
                            if (i >= 0) {
                                Task task = (Task) obj;
                                Intrinsics.checkNotNullExpressionValue((Object) task, "task");
                                // A picker-flow task gets its own shopping-time row built from the
                                // task's related info value and scheduler start time, with no
                                // order size or item count.
                                if (DeliveryExtensionsKt.isPickerFlow(task)) {
                                    String shoppingTimeInMinutes = task.getRelatedInfoValue();
                                    Intrinsics.checkNotNullExpressionValue((Object) shoppingTimeInMinutes, "task.shoppingTimeInMinutes");
                                    String schedulerStartTime = task.getSchedulerStartTime();
                                    Intrinsics.checkNotNullExpressionValue((Object) schedulerStartTime, "task.schedulerStartTime");
                                    arrayList.add(new TripDetailsShoppingTimeView(shoppingTimeInMinutes, schedulerStartTime, (OrderSize) null, (Integer) null));
                                }
                                // Sets the connector line to the next row. The last task, or a
                                // single task, gets NONE; a task whose delivery status is still
                                // NOT_SET gets DASHED; any other task gets SOLID. For example,
                                // three sorted tasks with statuses NOT_SET, another status and
                                // NOT_SET give DASHED, SOLID and NONE.
                                LineType lineType = sortedTasks.size() > 1 && i != sortedTasks.size() - 1 ? Intrinsics.areEqual((Object) task.getDeliveryStatus(), (Object) TaskStatusType.NOT_SET.name()) ? LineType.DASHED : LineType.SOLID : LineType.NONE;
                                Driver driver2 = this.driver;
                                if (driver2 != null) {
                                    boolean isContractedFleet = driver2.isContractedFleet();
                                    PublishSubject<Task> taskSubject = this.taskSubject;
                                    FeatureFlags featureFlags = this.featureFlagProvider;
                                    Objects.requireNonNull(featureFlags);
                                    // The flag is read again for each task as its row is built,
                                    // and passed to the drop-off item together with the
                                    // contracted-fleet status.
                                    isEnabled = featureFlags.isEnabled(FeatureKey.ORDER_LINE_PRETRIP_START_SUPPORT);
                                    arrayList.add(new TaskDropOffItem(task, lineType, isContractedFleet, taskSubject, isEnabled));
                                    i = nextIndex;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("driver");
                                    throw null;
                                }
                            } else {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                        // The pickup row is always present, so even a trip with no shopping or
                        // delivery tasks returns a one-row list.
                        return arrayList;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
    }

    /**
     * Rejects null. Assigning the trip here is what allows the trip-dependent methods to run
     * without throwing.
     */
    public final void setTrip(Trip trip2) {
        Intrinsics.checkNotNullParameter((Object) trip2, "<set-?>");
        this.trip = trip2;
    }

    /**
     * With a trip, only the loading indicator is hidden. Without one, the details are shown, and
     * the retry control is also shown while wasShown is still false.
     */
    public final void updateLoadingState(boolean hasTrip) {
        if (hasTrip) {
            TripDetailsHomeView tripDetailsHomeView = this.view;
            if (tripDetailsHomeView != null) {
                tripDetailsHomeView.hideLoading();
                return;
            }
            return;
        }
        if (!this.wasShown) {
            TripDetailsHomeView tripDetailsHomeView2 = this.view;
            if (tripDetailsHomeView2 != null) {
                tripDetailsHomeView2.showDetails();
            }
            TripDetailsHomeView tripDetailsHomeView3 = this.view;
            if (tripDetailsHomeView3 != null) {
                tripDetailsHomeView3.showRetry();
            }
        } else {
            TripDetailsHomeView tripDetailsHomeView4 = this.view;
            if (tripDetailsHomeView4 != null) {
                tripDetailsHomeView4.showDetails();
            }
        }
    }
}
