/*
 * Loads the driver's accepted offers as a date-keyed SortedMap and turns them into date-headed
 * rows for the view. It also routes a tapped trip either to becoming the current trip or to an
 * arrival-estimate request. The three PublishSubjects are created once in the constructor and
 * passed to every AcceptedOfferItem, so all rows emit into the same streams. Each Rx chain is
 * handed to addDisposable, and every view call first checks that view is non-null, because results
 * can arrive when no view is attached. driver must be assigned before either fetch method runs,
 * since both pass it straight to fetchAcceptedOffers.
 */
package com.miroro.sparkdriver.features.offers.accepted;

import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.DeliveryEndPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import app.offers.accepted.AcceptedOffersErrorLogger;
import app.offers.accepted.AcceptedOffersView;
import app.offers.accepted.AcceptedTripConsumer;
import app.offers.accepted.AcceptedTripConsumer2;
import app.offers.accepted.AcceptedTripsRepository;
import app.offers.accepted.ArrivalErrorConsumer;
import app.offers.accepted.EstimatedArrivalConsumer;
import app.offers.accepted.EtaErrorConsumer;
import app.offers.accepted.EtaUpdateConsumer;
import app.offers.accepted.OffersLoadErrorConsumer;
import app.offer.items.AcceptedOfferItem;
import app.offer.items.TripHeaderItem;
import app.delivery.util.TripUtilsKt;
import app.ui.helpers.Helpers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import app.util.AppUtilsKt;

public final class AcceptedOffersPresenter extends LifecyclePresenter<AcceptedOffersView> {
    /**
     * Not set by the constructor; it is sent to fetchAcceptedOffers exactly as it stands when a
     * load or refresh starts.
     */
    public Driver driver;
    public final AcceptedTripsRepository interactor;
    public final FeatureFlags featureFlagProvider;
    public final TripEventLogger tripAnalyticsManager;

    /**
     * Shared by every row built in showAcceptedOffers; as a PublishSubject it delivers only events
     * emitted after a subscriber attaches and replays nothing.
     */
    public PublishSubject<ObjectAndPosition<Trip>> tripSelectionSubject;

    public PublishSubject<ObjectAndPosition<Offer>> offerSelectionSubject;

    public PublishSubject<Integer> positionSubject;

    public AcceptedOffersPresenter(AcceptedTripsRepository interactor, FeatureFlags featureFlagProvider, TripEventLogger tripAnalyticsManager) {
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.tripAnalyticsManager = tripAnalyticsManager;

        PublishSubject<ObjectAndPosition<Trip>> tripSubject = PublishSubject.create();
        this.tripSelectionSubject = tripSubject;

        PublishSubject<ObjectAndPosition<Offer>> offerSubject = PublishSubject.create();
        this.offerSelectionSubject = offerSubject;

        PublishSubject<Integer> integerSubject = PublishSubject.create();
        this.positionSubject = integerSubject;

    }

    /**
     * The tab receives the number of map entries, meaning date groups rather than offers: two
     * dates holding three offers each sets 2. The map is raw, so keys must be non-null Dates and
     * values Collections of Offer, or the casts and getTime below throw.
     */
    public static final void showAcceptedOffers(AcceptedOffersPresenter presenter, SortedMap map) {
        AcceptedOffersView view = presenter.view;
        if (view != null) {
            view.setSelectedTab(map.size());
        }
        if (map.isEmpty()) {
            AcceptedOffersView emptyView = presenter.view;
            if (emptyView != null) {
                emptyView.showLoading();
            }
        } else {
            AcceptedOffersView listView = presenter.view;
            if (listView != null) {
                ArrayList items = new ArrayList();
                for (Object item : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    Date date = (Date) entry.getKey();
                    Collection offers = (Collection) entry.getValue();
                    // One header per date, shared by every item built for that date.
                    TripHeaderItem header = new TripHeaderItem(date.getTime());

                    // True when any offer of this date has a trip in progress
                    boolean anyOfferInProgress = false;
                    // The scan stops at the first offer with a trip in progress, and the flag goes
                    // to every item of the group. Example: offers A (idle) and B (in progress) on
                    // one date both get true.
                    for (Object offerItem : offers) {
                        List<Trip> trips = ((Offer) offerItem).getTrips();
                        if (TripUtilsKt.anyTripInProgress(trips)) {
                            anyOfferInProgress = true;
                            break;
                        }
                    }

                    for (Object offerItem : offers) {
                        Offer offer = (Offer) offerItem;
                        // The three flags are read again on each pass of the loop, and their
                        // positional order must match AcceptedOfferItem's constructor parameters.
                        boolean cancelEnabled = (Boolean) presenter.featureFlagProvider.offersCancelEnabled$delegate.getValue();
                        boolean offerFeatureEnabled = (Boolean) presenter.featureFlagProvider.tripsEnabled$delegate.getValue();
                        boolean tripFeatureEnabled = presenter.featureFlagProvider.isOffersPriceEnabled();
                        items.add(new AcceptedOfferItem(offer, header, presenter.tripSelectionSubject, presenter.positionSubject,
                                presenter.offerSelectionSubject, anyOfferInProgress, cancelEnabled, offerFeatureEnabled, tripFeatureEnabled));
                    }
                }
                // The view gets one flat list in the map's key order, built only after every group
                // has been processed.
                listView.updateItems(items);
            }
        }
    }

    /**
     * Success is handled by AcceptedTripConsumer and failure by AcceptedOffersErrorLogger, and
     * each is given the presenter so it can reach its view.
     */
    public static final void startTrip(AcceptedOffersPresenter presenter, Trip trip, Location location) {
        presenter.addDisposable(AppUtilsKt.applySchedulersSingle(presenter.interactor.startTrip(trip, location))
                .subscribe(
                        new AcceptedTripConsumer(presenter),
                        new AcceptedOffersErrorLogger(presenter)));
    }

    public final void onTripSelected(Trip trip, Location location) {
        // An already active trip is only made the current trip in the trip repository. Any other
        // trip first needs an arrival estimate.
        if (trip.isStatusActive()) {
            String TAG = AppUtilsKt.getTagName(this);
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " has already been started", TAG);

            addDisposable(AppUtilsKt.applySchedulersSingle(interactor.tripRepository.setCurrentTrip(trip))
                    .subscribe(new AcceptedTripConsumer2(this), new OffersLoadErrorConsumer(this)));
        } else {
            String TAG = AppUtilsKt.getTagName(this);
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " needs to be started", TAG);

            // The trip's start point is wrapped as the destination and paired with
            // ENROUTE_TO_PICKUP, so the estimate runs from the given location to pickup.
            double latitude = trip.getDeliveryStartPoint().getLatitude();
            double longitude = trip.getDeliveryStartPoint().getLongitude();
            addDisposable(AppUtilsKt.applySchedulersSingle(interactor.estimatedArrivalUseCase
                    .fetchEstimatedArrival(trip, location, new DeliveryEndPoint(latitude, longitude), TripStatus.ENROUTE_TO_PICKUP)
                    .doOnSuccess(new EtaUpdateConsumer(interactor, trip))
                    .doOnError(new EtaErrorConsumer(interactor, trip)))
                    .subscribe(new EstimatedArrivalConsumer(this, trip, location),
                            new ArrivalErrorConsumer(this, trip, location)));
        }
    }

    public final void onTripStarted(Trip trip) {
        // Each view call re-checks view, and startNewTrip is issued before the progress indicator
        // is hidden.
        if (view != null) view.startNewTrip();
        if (view != null) view.hideProgress();

        String TAG = AppUtilsKt.getTagName(this);
        Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip with tripId: "), " has been started. Navigating to trip flow", TAG);
    }

    public final void loadAvailableOffers() {
        // Passes false as the second fetch argument, while refreshAcceptedOffers passes true;
        // progress is shown when the subscription starts.
        addDisposable(AppUtilsKt.applySchedulersSingle(
                interactor.fetchAcceptedOffers(driver, false)
        )
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        AcceptedOffersView view = AcceptedOffersPresenter.this.view;
                        if (view != null) {
                            view.showProgress();
                        }
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public final void run() {
                        AcceptedOffersView view = AcceptedOffersPresenter.this.view;
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                })
                .subscribe(
                        new Consumer<SortedMap>() {
                            @Override
                            public final void accept(SortedMap sortedMap) {
                                showAcceptedOffers(AcceptedOffersPresenter.this, sortedMap);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                // On failure the view gets, in order, the loading state, a cleared
                                // tab count (null) and the empty-offers state.
                                AcceptedOffersPresenter presenter = AcceptedOffersPresenter.this;
                                AppUtilsKt.logError(AppUtilsKt.getTagName(presenter), throwable, "Error on retrieving accepted offers");
                                AcceptedOffersView view = presenter.view;
                                if (view != null) {
                                    view.showLoading();
                                }
                                AcceptedOffersView countView = presenter.view;
                                if (countView != null) {
                                    countView.setSelectedTab(null);
                                }
                                AcceptedOffersView errorView = presenter.view;
                                if (errorView != null) {
                                    errorView.showOffersEmpty();
                                }
                            }
                        }
                ));
    }

    public final void refreshAcceptedOffers() {
        // Unlike loadAvailableOffers, nothing is shown on subscribe, yet hideProgress still runs
        // after termination.
        addDisposable(AppUtilsKt.applySchedulersSingle(
                interactor.fetchAcceptedOffers(driver, true)
        )
                .doAfterTerminate(new Action() {
                    @Override
                    public final void run() {
                        AcceptedOffersView view = AcceptedOffersPresenter.this.view;
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                })
                .subscribe(
                        new Consumer<SortedMap>() {
                            @Override
                            public final void accept(SortedMap sortedMap) {
                                showAcceptedOffers(AcceptedOffersPresenter.this, sortedMap);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                AcceptedOffersPresenter presenter = AcceptedOffersPresenter.this;
                                AppUtilsKt.logError(AppUtilsKt.getTagName(presenter), throwable, "Error on refreshing accepted offers");
                                AcceptedOffersView view = presenter.view;
                                if (view != null) {
                                    view.showLoading();
                                }
                                AcceptedOffersView countView = presenter.view;
                                if (countView != null) {
                                    countView.setSelectedTab(null);
                                }
                                AcceptedOffersView errorView = presenter.view;
                                if (errorView != null) {
                                    // The failure path ends with showRefreshed where the initial
                                    // load shows the empty state; the first two steps match.
                                    errorView.showRefreshed();
                                }
                            }
                        }
                ));
    }

}
