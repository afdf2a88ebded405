/*
 * Drives the home trips screen from a stored driver. refreshDriver fetches and stores the driver,
 * then handleDriverLoaded branches on whether the driver is active: active drivers go on to
 * loadHomeTrips, which refreshes the offer count, badge and count view and rebuilds the flexible
 * list through addTripItem. The two cancel flows refetch trips, pick the matching trip or task
 * into selectedTrip, selectedTask and rejectReasonCode, and may show the cancellation sheet.
 * beginTripAtLocation and startSelectedTrip act on selectedTrip. Most methods use driver without a
 * null check, so it must be set first, as refreshDriver does. Every subscription goes through
 * addDisposable, and view calls are null-checked because the view may be detached.
 */
package com.miroro.sparkdriver.features.home;

import android.location.Location;

import app.analytics.events.CancellationTracker;
import app.analytics.events.TripEventLogger;
import app.trip.list.items.AssociateTripItem;
import app.featureflags.FeatureFlags;
import app.offer.repository.AvailableOffersCountConsumer;
import app.offer.repository.AvailableOffersCountErrorConsumer;
import app.offer.repository.OfferRepository;
import app.trip.actions.CallCustomerView;
import app.home.ArrivalConfirmErrorHandler;
import app.home.EnRouteErrorHandler;
import app.home.EstimatedArrivalInteractor;
import app.home.EstimatedArrivalTimeConsumer;
import app.home.EtaConsumer;
import app.home.EtaErrorConsumer;
import app.home.HomeSparkNowAction;
import app.home.HomeTripsErrorConsumer;
import app.home.HomeTripsErrorLogger;
import app.home.HomeTripsInteractor;
import app.home.HomeTripsLocationErrorHandler;
import app.home.HomeTripsRefreshCompleteAction;
import app.home.HomeTripsView;
import app.home.ProgressView;
import app.home.HomeTripsErrorLogger2;
import app.home.TrackingStopAction;
import app.home.TripArrivalConsumer;
import app.home.TripListRefreshConsumer;
import app.home.TripPresentationConsumer;
import app.home.TripRefreshConsumer;
import app.home.TripsLoadErrorLogger;
import app.home.TripsRefreshConsumer;
import app.home.HomeTripsTokenConsumer;
import app.home.items.TripHeaderItem;
import app.home.items.TripListItem;
import app.prefs.AppStatePreferences;
import app.prefs.VersionConfigPreferences;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DeactivationType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.offer.AvailableOffersCount;
import com.miroro.sparkdriver.data.model.trip.DeliveryEndPoint;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.HomeTripResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;

import app.util.AppUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for handling the home trips screen.
 */
public final class HomeTripsPresenter
extends LifecyclePresenter<HomeTripsView> {
    public final HomeTripsInteractor interactor;
    public final FeatureFlags featureFlagProvider;
    public final TripEventLogger tripAnalyticsManager;
    public final CancellationTracker postPickupCancellationAnalytics;
    public final AppStatePreferences settingsRepository;
    /**
     * Created once in the constructor and handed to every item that addTripItem builds, so items
     * from successive list rebuilds all share these two subjects.
     */
    public PublishSubject<Trip> tripSubject;
    public PublishSubject<ObjectAndPosition<Trip>> tripPositionSubject;
    /**
     * Records whether setRefreshing last showed or hid progress. The doOnSubscribe hooks read it
     * so that a refresh already in progress does not show progress again.
     */
    public boolean isRefreshing;
    /**
     * Recomputed with anyTripInProgress on each successful load, before the list is rebuilt, and
     * passed into each TripListItem as it is created.
     */
    public boolean hasCurrentTrip;
    /**
     * Set from hasTodaysAvailabilityText on each successful load and passed to showGardaVia by
     * updateTripCountView.
     */
    public boolean hasMoreTrips;
    /**
     * Null until refreshDriver succeeds. A failed refresh keeps the previous value, which the
     * error branch then reuses.
     */
    public Driver driver;
    /**
     * Assigned by the cancel flows when a trip id matches. beginTripAtLocation, startSelectedTrip
     * and onTripStarted read it without a null check.
     */
    public Trip selectedTrip;
    public Task selectedTask;
    /**
     * Set together with selectedTask or selectedTrip in the cancel flows and passed to the
     * cancellation sheet analytics.
     */
    public String rejectReasonCode;
    /**
     * Cleared and refilled only when a non-empty load finds the view attached, then handed whole
     * to showTripList.
     */
    public List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items;

    public HomeTripsPresenter(HomeTripsInteractor interactor, FeatureFlags featureFlagProvider, TripEventLogger tripAnalyticsManager, CancellationTracker postPickupCancellationAnalytics, AppStatePreferences settingsRepository) {
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.postPickupCancellationAnalytics = postPickupCancellationAnalytics;
        this.settingsRepository = settingsRepository;
        this.tripSubject = PublishSubject.create();
        this.tripPositionSubject = PublishSubject.create();
        this.items = new ArrayList<>();
    }

    /**
     * Static so the anonymous consumers in refreshDriver can call it. An active driver gets the
     * deactivated card hidden, the stored version alert and a trip load. An inactive driver never
     * loads trips. Instead it gets version info without an alert, fixed counts and a deactivation
     * notice.
     */
    public static final void handleDriverLoaded(HomeTripsPresenter presenter, boolean forceRefresh, boolean showRefreshing) {
        if (presenter.driver.isActive()) {
            HomeTripsView homeTripsView = presenter.view;
            if (homeTripsView != null) {
                homeTripsView.hideDeactivatedCard();
            }
            VersionConfigPreferences versionConfigRepository = presenter.interactor.configVersionRepository;
            // A missing key falls back to the default, so the isEmpty check yields a null info and
            // no JSON parse runs.
            String string = versionConfigRepository.sharedPreferences.getString("VersionConfigRepository.ALERT", "");
            ConfigVersionInfo info = !string.isEmpty() ? versionConfigRepository.mGson.fromJson(string, ConfigVersionInfo.class) : null;
            HomeTripsView homeTripsView2 = presenter.view;
            if (homeTripsView2 != null) {
                homeTripsView2.showVersionInfo(presenter.driver, info);
            }
            // Runs after the deactivated card is hidden and version info is shown.
            presenter.loadHomeTrips(forceRefresh, showRefreshing);
        } else {
            HomeTripsView homeTripsView3 = presenter.view;
            if (homeTripsView3 != null) {
                homeTripsView3.showVersionInfo(presenter.driver, null);
            }
            // Depending on this flag, inactive drivers get either the availability text hidden or a request
            // for today's availability.
            if (presenter.featureFlagProvider.isOnDemandOffersEnabled()) {
                HomeTripsView homeTripsView4 = presenter.view;
                if (homeTripsView4 != null) {
                    homeTripsView4.hideAvailabilityText();
                }
            } else {
                // Only for inactive drivers with on-demand offers off. The availability request
                // result and error go to consumers that hold the presenter, and the completion
                // action runs after either one.
                Disposable disposable = AppUtilsKt.applySchedulersSingle(presenter.interactor.fetchTodaysAvailability(presenter.driver)).doAfterTerminate(new HomeTripsRefreshCompleteAction(presenter)).subscribe(new HomeTripsTokenConsumer<>(presenter), new HomeTripsErrorConsumer<>(presenter));
                presenter.addDisposable(disposable);
            }
            HomeTripsView homeTripsView5 = presenter.view;
            if (homeTripsView5 != null) {
                homeTripsView5.showBadge(1, presenter.driver);
            }
            // Fixed values stand in for real counts here: the badge and count view get 1 and
            // offers get 0, because no trips or offers are fetched for an inactive driver.
            presenter.updateTripCountView(1);
            presenter.updateOffersCount(0);
            DeactivationType deactivationType = presenter.driver.getDeactivationType();
            // Each deactivation type has its own notice on the home screen
            if (deactivationType != null) {
                // This depends on the enum's declaration order. Ordinal 1 shows the automatic
                // notice, ordinal 2 the manual one, and any other value, or a null type, shows
                // neither. Reordering the DeactivationType constants changes which notice appears.
                int ordinal = deactivationType.ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        HomeTripsView homeTripsView6 = presenter.view;
                        if (homeTripsView6 != null) {
                            homeTripsView6.showManualDeactivation();
                        }
                    }
                } else {
                    HomeTripsView homeTripsView6 = presenter.view;
                    if (homeTripsView6 != null) {
                        homeTripsView6.showAutomaticDeactivation();
                    }
                }
            }
        }
    }

    /**
     * Marks selectedTrip as en route to pickup from the given location. The repository result
     * passes through TripPresentationConsumer, and failures go to EnRouteErrorHandler with the
     * trip captured at call time. The presenter's TripArrivalConsumer then receives the trip. The
     * closing log is written as soon as the request is subscribed, not when it finishes.
     */
    public static final void startSelectedTrip(HomeTripsPresenter presenter, Location location) {
        HomeTripsInteractor homeTripsInteractor = presenter.interactor;
        Trip trip = presenter.selectedTrip;
        Single<Trip> single = homeTripsInteractor.tripRepository.enrouteToPickup(trip, location).doOnSuccess(new TripPresentationConsumer<>(homeTripsInteractor)).doOnError(new EnRouteErrorHandler<>(homeTripsInteractor, trip));
        Disposable disposable = AppUtilsKt.applySchedulersSingle(single).subscribe(new TripArrivalConsumer<>(presenter), HomeTripsErrorLogger.INSTANCE);
        presenter.addDisposable(disposable);
        StringBuilder stringBuilder = new StringBuilder().append("Trip with tripId: ");
        Helpers.logTripDetails(presenter.selectedTrip, stringBuilder, " has just been started", "HomeTripsPresenter");
    }

    /**
     * Associate drivers get an AssociateTripItem with only the trip, header and subjects. All
     * other drivers get a TripListItem that also captures hasCurrentTrip and the random-start and
     * offers-price flags as they stand at the moment of this call. Because of this, loadHomeTrips
     * sets hasCurrentTrip before it rebuilds the list.
     */
    public final void addTripItem(Trip trip, TripHeaderItem headerItem) {
        List list = this.items;
        boolean isAssociate = this.driver.isAssociate();
        eu.davidea.flexibleadapter.items.AbstractSectionableItem tripListItem;
        if (isAssociate) {
            tripListItem = new AssociateTripItem(trip, headerItem, this.tripSubject, this.tripPositionSubject);
        } else {
            if (isAssociate) {
                throw new NoWhenBranchMatchedException();
            }
            tripListItem = new TripListItem(trip, headerItem, this.tripSubject, this.tripPositionSubject, this.hasCurrentTrip, this.featureFlagProvider.isRandomStartEnabled(), this.featureFlagProvider.isOffersPriceEnabled());
        }
        list.add(tripListItem);
    }

    /**
     * Branches on the selected trip. A trip that is already active is only made the current trip
     * and the list is refreshed. Otherwise an associate driver's trip arrives at the store
     * directly, and any other driver's trip first requests an ETA to the pickup from the given
     * location. selectedTrip must be set before this call.
     */
    public final void beginTripAtLocation(Location location) {
        if (this.selectedTrip.isStatusActive()) {
            StringBuilder stringBuilder = Helpers.createBuilderFrom("Trip: ");
            Helpers.logTripDetails(this.selectedTrip, stringBuilder, " has already been started", "HomeTripsPresenter");
            Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.tripRepository.setCurrentTrip(this.selectedTrip)).subscribe(new TripsRefreshConsumer<>(this), TripsLoadErrorLogger.INSTANCE);
            addDisposable(disposable);
        } else {
            StringBuilder stringBuilder = Helpers.createBuilderFrom("Trip: ");
            Helpers.logTripDetails(this.selectedTrip, stringBuilder, " needs to be started", "HomeTripsPresenter");
            Trip trip5 = this.selectedTrip;
            if (this.driver.isAssociate()) {
                HomeTripsInteractor homeTripsInteractor = this.interactor;
                // the trip's tasks arrive at the store with it, as on the trip flow's Arrived, so the
                // trip flow opens on the pickup of its orders (a task at ARRIVED_AT_STORE)
                Single single = homeTripsInteractor.tripRepository.arriveAtStore(trip5, location).flatMap(arrived -> homeTripsInteractor.taskRepository.localTaskData.updateTripTaskStatus(arrived.getTripId(), TaskStatusType.ARRIVED_AT_STORE).map(status -> arrived)).doOnSuccess(new TripRefreshConsumer<>(homeTripsInteractor)).doOnError(new ArrivalConfirmErrorHandler<>(homeTripsInteractor, trip5));
                Disposable disposable = single.subscribe(new TripListRefreshConsumer<>(this), HomeTripsErrorLogger2.INSTANCE);
                addDisposable(disposable);
                // Logged right after subscribing, before the store arrival request completes.
                Helpers.logTripDetails(trip5, new StringBuilder().append("Trip with tripId: "), " has just been started", "HomeTripsPresenter");
            } else {
                HomeTripsInteractor homeTripsInteractor = this.interactor;
                Trip trip8 = this.selectedTrip;
                EstimatedArrivalInteractor estimatedArrivalInteractor = homeTripsInteractor.estimatedArrivalUseCase;
                // The ETA destination is built from the trip's delivery start point, which is the
                // pickup, with status ENROUTE_TO_PICKUP. The location is also passed to both
                // subscribers so they can carry on from it.
                DeliveryStartPoint startPoint = trip8.getDeliveryStartPoint();
                double latitude = startPoint.getLatitude();
                DeliveryStartPoint startPoint2 = trip8.getDeliveryStartPoint();
                double longitude = startPoint2.getLongitude();
                Single<EstimatedArrivalTime> single = estimatedArrivalInteractor.fetchEstimatedArrival(trip8, location, new DeliveryEndPoint(latitude, longitude), TripStatus.ENROUTE_TO_PICKUP).doOnSuccess(new EtaConsumer<>(homeTripsInteractor, trip8)).doOnError(new EtaErrorConsumer<>(homeTripsInteractor, trip8));
                Disposable disposable = AppUtilsKt.applySchedulersSingle(single).subscribe(new EstimatedArrivalTimeConsumer<>(this, location), new HomeTripsLocationErrorHandler<>(this, location));
                addDisposable(disposable);
            }
        }
    }

    /**
     * Returns Unit.INSTANCE when a view is attached and null otherwise; the callers shown ignore
     * the result. hasMoreTrips and the stored GardaVia status are read at call time, so a stale
     * hasMoreTrips is shown if this runs before a load sets it.
     */
    public final Unit updateTripCountView(int tripCount) {
        HomeTripsView homeTripsView = this.view;
        Unit unit = null;
        if (homeTripsView != null) {
            Driver driver = this.driver;
            boolean moreTrips = this.hasMoreTrips;
            GardaViaDriverStatus status = this.settingsRepository.getGardaViaDriverStatus();
            homeTripsView.showGardaVia(tripCount, driver, moreTrips, status);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Re-checks an order cancellation against fresh data. It refreshes the offer count, refetches
     * home trips without forcing, then finds the trip whose id matches tripId ignoring case, and
     * the first of its delivery tasks whose order id is in orderIds. For example, tripId "ab12"
     * matches a trip with id "AB12". If several listed orders are on the trip, only the first task
     * in delivery order is used. The sheet appears only when that task is in a post-cancellation
     * state.
     */
    public final void cancelOrdersForTrip(final String tripId, final List<String> orderIds, final String reasonCode) {
        this.fetchAvailableOffers();
        Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.fetchHomeTrips(this.driver, false)).doOnSubscribe(new Consumer() {

            @Override
            public void accept(Object it) {
                // The view is cast to ProgressView, so an attached view that does not implement it
                // would throw ClassCastException. The same holds for the CallCustomerView casts
                // below.
                ProgressView progressView = (ProgressView)HomeTripsPresenter.this.view;
                if (progressView != null) {
                    progressView.showProgress();
                }
            }
        }).doAfterTerminate(new Action(){

            @Override
            public final void run() {
                ProgressView progressView = (ProgressView)HomeTripsPresenter.this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }
            }
        }).subscribe(new Consumer(){

            @Override
            public void accept(Object o) {
                HomeTripResponse homeTripResponse = (HomeTripResponse)o;
                HomeTripsPresenter presenter = HomeTripsPresenter.this;
                List<Trip> trips = homeTripResponse.getTrips();
                // Tracked before the search, so the check event is recorded even when no trip or
                // task matches.
                presenter.postPickupCancellationAnalytics.trackCheckTaskCancellation(tripId, orderIds, reasonCode);
                Trip trip = null;
                Iterator<Trip> iterator = trips.iterator();
                while (iterator.hasNext()) {
                    Trip candidate = iterator.next();
                    if (kotlin.text.StringsKt.equals(candidate.getTripId(), tripId, true)) {
                        trip = candidate;
                        break;
                    }
                }
                if (trip != null) {
                    // selectedTrip is replaced as soon as the trip matches, even if none of its
                    // tasks match the order ids afterward.
                    presenter.selectedTrip = trip;
                    Iterator taskIterator = trip.getDeliveryTasks().iterator();
                    Task task = null;
                    while (taskIterator.hasNext()) {
                        Task candidateTask = (Task)taskIterator.next();
                        if (orderIds.contains(candidateTask.getOrderId())) {
                            task = candidateTask;
                            break;
                        }
                    }
                    if (task != null) {
                        presenter.selectedTask = task;
                        presenter.rejectReasonCode = reasonCode;
                        presenter.postPickupCancellationAnalytics.trackTaskCancellationState(trip, task, reasonCode);
                        // Only when the task is in a post-cancellation state are the sheet event
                        // tracked and the customer-called and order-cancelled views shown.
                        // Otherwise only the state event above is recorded.
                        if (DeliveryExtensionsKt.isInPostCancellationState(presenter.selectedTask)) {
                            presenter.postPickupCancellationAnalytics.trackTaskCancellationSheet(presenter.selectedTrip, presenter.selectedTask, presenter.rejectReasonCode);
                            CallCustomerView callCustomerView = (CallCustomerView)presenter.view;
                            if (callCustomerView != null) {
                                callCustomerView.showCustomerCalled(trip);
                            }
                            CallCustomerView callCustomerView2 = (CallCustomerView)presenter.view;
                            if (callCustomerView2 != null) {
                                String orderId = presenter.selectedTask.getOrderId();
                                callCustomerView2.showOrderCancelled(presenter.selectedTrip, orderId);
                            }
                        }
                    }
                }
            }
        }, CancelTripErrorHandler.INSTANCE);
        addDisposable(disposable);
    }

    /**
     * Trip-level counterpart of cancelOrdersForTrip. It uses the same refetch, progress handling
     * and case-insensitive id match, but no task lookup. When the trip is in a post-cancellation
     * state, it shows the customer-loading view followed by the trip-cancelled view.
     */
    public final void cancelTrip(final String tripId, final String reasonCode) {
        this.fetchAvailableOffers();
        Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.fetchHomeTrips(this.driver, false)).doOnSubscribe(new Consumer(){

            @Override
            public void accept(Object it) {
                ProgressView progressView = (ProgressView)HomeTripsPresenter.this.view;
                if (progressView != null) {
                    progressView.showProgress();
                }
            }
        }).doAfterTerminate(new Action(){

            @Override
            public final void run() {
                ProgressView progressView = (ProgressView)HomeTripsPresenter.this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }
            }
        }).subscribe(new Consumer(){

            @Override
            public void accept(Object o) {
                HomeTripResponse homeTripResponse = (HomeTripResponse)o;
                HomeTripsPresenter presenter = HomeTripsPresenter.this;
                List<Trip> trips = homeTripResponse.getTrips();
                presenter.postPickupCancellationAnalytics.trackCheckTripCancellation(tripId, reasonCode);
                Trip trip = null;
                Iterator<Trip> iterator = trips.iterator();
                while (iterator.hasNext()) {
                    Trip candidate = iterator.next();
                    if (kotlin.text.StringsKt.equals(candidate.getTripId(), tripId, true)) {
                        trip = candidate;
                        break;
                    }
                }
                if (trip != null) {
                    // Both fields are set whenever the trip matches, before the post-cancellation
                    // check, so later code sees them even when no sheet is shown.
                    presenter.selectedTrip = trip;
                    presenter.rejectReasonCode = reasonCode;
                    presenter.postPickupCancellationAnalytics.trackTripCancellationState(trip, reasonCode);
                    if (TripUtilsKt.isTripInPostCancellationState(presenter.selectedTrip)) {
                        presenter.postPickupCancellationAnalytics.trackTripCancellationSheet(trip, reasonCode);
                        CallCustomerView callCustomerView = (CallCustomerView)presenter.view;
                        if (callCustomerView != null) {
                            callCustomerView.showCustomerLoading(trip);
                        }
                        CallCustomerView callCustomerView2 = (CallCustomerView)presenter.view;
                        if (callCustomerView2 != null) {
                            callCustomerView2.showTripCancelled(presenter.selectedTrip);
                        }
                    }
                }
            }
        }, ReasonCancelErrorHandler.INSTANCE);
        addDisposable(disposable);
    }

    /**
     * Only regular freelancers get a request. For any other driver this does nothing and the offer
     * count on screen is left as it was. The repository's own success and error consumers run on
     * the unscheduled Single, and the presenter then shows getAvailableOffersToAccept. On failure
     * the error is only logged and the previous count stays.
     */
    public final void fetchAvailableOffers() {
        if (this.driver.isFreelancerRegular()) {
            HomeTripsInteractor homeTripsInteractor = this.interactor;
            Driver driver2 = this.driver;
            OfferRepository offerRepository = homeTripsInteractor.offerRepository;
            Single<AvailableOffersCount> single = offerRepository.orchestratorApiService.fetchAvailableOffersCount(driver2.getDriverUserId()).doOnError(new AvailableOffersCountErrorConsumer<>(offerRepository)).doOnSuccess(new AvailableOffersCountConsumer<>(offerRepository));
            Disposable disposable = AppUtilsKt.applySchedulersSingle(single).subscribe(new Consumer(){

                @Override
                public void accept(Object o) {
                    AvailableOffersCount count = (AvailableOffersCount)o;
                    HomeTripsPresenter.this.updateOffersCount(count.getAvailableOffersToAccept());
                }
            }, AvailableOffersErrorHandler.INSTANCE);
            addDisposable(disposable);
        }
    }

    public final void loadHomeTrips(boolean forceRefresh, final boolean showRefreshing) {
        // The offer count is a separate subscription, so it updates independently of, and possibly
        // after, the trip list.
        this.fetchAvailableOffers();
        HomeTripsInteractor homeTripsInteractor = this.interactor;
        Disposable disposable = AppUtilsKt.applySchedulersSingle(homeTripsInteractor.fetchHomeTrips(this.driver, forceRefresh)).doOnSubscribe(new Consumer(){

            @Override
            public void accept(Object d) {
                HomeTripsPresenter presenter = HomeTripsPresenter.this;
                // Progress is shown only when the caller asked for it and no refresh is already
                // marked as running.
                if (showRefreshing && !presenter.isRefreshing) {
                    presenter.setRefreshing(true);
                }
            }
        }).doAfterTerminate(new Action(){

            @Override
            public final void run() {
                // doAfterTerminate runs after the success or error callback below, so refreshing
                // is turned off on both outcomes.
                HomeTripsPresenter.this.setRefreshing(false);
            }
        }).subscribe(new Consumer(){

            @Override
            public void accept(Object o) {
                HomeTripResponse response = (HomeTripResponse)o;
                // The home screen refresh preference is cleared only after a successful load; a
                // failed load leaves it as it was.
                Helpers.putBooleanPreference(HomeTripsPresenter.this.interactor.settingsRepository.sharedPreferences, "REFRESH_HOME_SCREEN", false);
                HomeTripsPresenter presenter = HomeTripsPresenter.this;
                // Both fields must be set before updateTripCountView and addTripItem read them
                // further down in this callback.
                presenter.hasMoreTrips = response.hasTodaysAvailabilityText();
                List<Trip> trips = response.getTrips();
                presenter.hasCurrentTrip = TripUtilsKt.anyTripInProgress(trips);
                if (presenter.featureFlagProvider.isOnDemandOffersEnabled()) {
                    HomeTripsView homeTripsView = presenter.view;
                    if (homeTripsView != null) {
                        homeTripsView.hideAvailabilityText();
                    }
                } else {
                    HomeTripsView homeTripsView = presenter.view;
                    if (homeTripsView != null) {
                        homeTripsView.showMarketMessage(response.getTodaysAvailabilityText(), presenter.driver);
                    }
                }
                HomeTripsView homeTripsView = presenter.view;
                if (homeTripsView != null) {
                    int size = response.getTrips().size();
                    homeTripsView.showBadge(size, presenter.driver);
                }
                presenter.updateTripCountView(response.getTrips().size());
                // With no trips, the stored current trip is deleted, the interactor's stop action
                // runs on completion, and then HomeSparkNowAction runs with the presenter.
                if (response.getTrips().isEmpty()) {
                    HomeTripsInteractor homeTripsInteractor = presenter.interactor;
                    Completable completable = homeTripsInteractor.tripRepository.deleteCurrentTrip().doOnComplete(new TrackingStopAction(homeTripsInteractor));
                    Disposable clearDisposable = AppUtilsKt.applySchedulersCompletable(completable).subscribe(new HomeSparkNowAction(presenter));
                    presenter.addDisposable(clearDisposable);
                } else {
                    HomeTripsView homeTripsView2 = presenter.view;
                    if (homeTripsView2 != null) {
                        List<Trip> tripList = response.getTrips();
                        // The list is rebuilt only while the view is attached. If the view is
                        // detached, items keeps its old content.
                        presenter.items.clear();
                        Trip currentTrip = null;
                        Iterator<Trip> iterator = tripList.iterator();
                        while (iterator.hasNext()) {
                            Trip candidate = iterator.next();
                            if (candidate.isStatusActive()) {
                                currentTrip = candidate;
                                break;
                            }
                        }
                        // The current trip is the first active trip, or else the first trip in the
                        // list. For example, with [A scheduled, B active, C] the current trip is B
                        // under current_trip and A and C go under upcoming_trips. With [A, C] and
                        // nothing active, A goes under next_trip and C under upcoming_trips.
                        if (currentTrip == null) {
                            currentTrip = kotlin.collections.CollectionsKt.first(tripList);
                        }
                        TripHeaderItem currentHeader = new TripHeaderItem(currentTrip.isStatusActive() ? R.string.current_trip : R.string.next_trip, R.layout.current_trip_header);
                        // Associate drivers get no current-trip section. The loop puts every one
                        // of their trips under the trips_today header in response order.
                        if (!presenter.driver.isAssociate()) {
                            presenter.addTripItem(currentTrip, currentHeader);
                        }
                        TripHeaderItem upcomingHeader = new TripHeaderItem(R.string.upcoming_trips, R.layout.upcoming_trip_header);
                        TripHeaderItem todayHeader = new TripHeaderItem(R.string.trips_today, R.layout.current_trip_header);
                        for (Trip it2 : tripList) {
                            if (presenter.driver.isAssociate()) {
                                presenter.addTripItem(it2, todayHeader);
                                continue;
                            }
                            // Trips are compared with equals, so the current trip and any trip
                            // equal to it are not added a second time as upcoming.
                            if (!Intrinsics.areEqual(it2, currentTrip)) {
                                presenter.addTripItem(it2, upcomingHeader);
                            }
                        }
                        homeTripsView2.showTripList(presenter.items);
                    }
                    HomeTripsView homeTripsView3 = presenter.view;
                    if (homeTripsView3 != null) {
                        homeTripsView3.hideNoTrips();
                    }
                }
                // Runs after both the empty and the non-empty branches of every successful load.
                HomeTripsView homeTripsView4 = HomeTripsPresenter.this.view;
                if (homeTripsView4 != null) {
                    homeTripsView4.showEmptyState();
                }
            }
        }, new Consumer(){

            @Override
            public void accept(Object o) {
                Throwable it = (Throwable)o;
                // On failure the count view shows 0 with the current driver and hasMoreTrips, and
                // the spark-now message is hidden. Refreshing is still turned off by
                // doAfterTerminate.
                HomeTripsPresenter.this.updateTripCountView(0);
                HomeTripsView homeTripsView = HomeTripsPresenter.this.view;
                if (homeTripsView != null) {
                    homeTripsView.hideSparkNowMessage();
                }
                AppUtilsKt.logError("HomeTripsPresenter", it, null);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Closes the dialog and progress and logs the handoff to the trip flow. It reads selectedTrip,
     * which must already be set.
     */
    public final void onTripStarted() {
        HomeTripsView homeTripsView = this.view;
        if (homeTripsView != null) {
            homeTripsView.dismissDialog();
        }
        ProgressView progressView = (ProgressView)this.view;
        if (progressView != null) {
            progressView.hideProgress();
        }
        StringBuilder stringBuilder = Helpers.createBuilderFrom("Trip with tripId: ");
        Helpers.logTripDetails(this.selectedTrip, stringBuilder, " has been started. Navigating to trip flow", "HomeTripsPresenter");
    }

    public final void updateOffersCount(int offersCount) {
        HomeTripsView homeTripsView = this.view;
        if (homeTripsView != null) {
            Driver driver = this.driver;
            VersionException versionException = this.interactor.configVersionRepository.getVersionConfigException();
            // The flag is true only when a stored version exception exists and its type is
            // NEW_APP_VERSION; a null exception gives false. For example, with 3 offers and no
            // stored exception the view receives (3, driver, false).
            homeTripsView.showTripsForDriver(offersCount, driver, versionException != null && versionException.getType() == VersionException.Type.NEW_APP_VERSION);
        }
    }

    /**
     * Always requests the driver with argument true. On error, handleDriverLoaded still runs with
     * the driver already stored, if there is one; otherwise refreshing is turned off.
     */
    public final void refreshDriver(final boolean forceRefresh, final boolean showRefreshing) {
        // This chain has no terminate hook. After success, loadHomeTrips turns refreshing off
        // through its doAfterTerminate when the active branch reaches it. The error branch below
        // turns it off directly when no driver is stored.
        Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.driverUseCase.getDriverOrFetch(true)).doOnSubscribe(new Consumer(){

            @Override
            public void accept(Object d) {
                HomeTripsPresenter presenter = HomeTripsPresenter.this;
                if (showRefreshing && !presenter.isRefreshing) {
                    presenter.setRefreshing(true);
                }
            }
        }).subscribe(new Consumer(){

            @Override
            public void accept(Object o) {
                Driver driver = (Driver)o;
                // The driver is stored before handleDriverLoaded, because that method and
                // everything it starts read this field.
                HomeTripsPresenter.this.driver = driver;
                HomeTripsPresenter.handleDriverLoaded(HomeTripsPresenter.this, forceRefresh, showRefreshing);
            }
        }, new Consumer(){

            @Override
            public void accept(Object o) {
                Throwable it = (Throwable)o;
                if (HomeTripsPresenter.this.driver != null) {
                    HomeTripsPresenter.handleDriverLoaded(HomeTripsPresenter.this, forceRefresh, showRefreshing);
                } else {
                    HomeTripsPresenter.this.setRefreshing(false);
                }
                AppUtilsKt.logError("HomeTripsPresenter", it, null);
            }
        });
        addDisposable(disposable);
    }

    /**
     * The flag is updated even when no view is attached, so it reflects the last request rather
     * than what is on screen.
     */
    public final void setRefreshing(boolean refreshing) {
        boolean refreshingState;
        if (refreshing) {
            ProgressView progressView = (ProgressView)this.view;
            if (progressView != null) {
                progressView.showProgress();
            }
            refreshingState = true;
        } else {
            ProgressView progressView = (ProgressView)this.view;
            if (progressView != null) {
                progressView.hideProgress();
            }
            refreshingState = false;
        }
        this.isRefreshing = refreshingState;
    }
}
