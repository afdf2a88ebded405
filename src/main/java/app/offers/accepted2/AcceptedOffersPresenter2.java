/*
 * Presenter for the accepted-offers screen: it loads the driver's accepted offers from the
 * repository, groups them by date into list items for the view, and starts or resumes trips.
 * loadAcceptedOffers needs driver to be set first. Its result goes to showOffersByDate and its
 * error to showLoadError, both reached through static access$ helpers that OffersMapConsumer and
 * LoadErrorConsumer also call. Every subscription is passed to addDisposable, and every view call
 * goes through the inherited value field. The two PublishSubjects are handed to each list item, so
 * clicks and removals reach whoever subscribes to them.
 */
package app.offers.accepted2;

import android.location.Location;

import app.analytics.events.TripEventLogger;
import app.offers.accepted.AcceptedTripsRepository;
import app.trips.offerlist.AcceptedOfferItem;
import app.trips.offerlist.ClaimedTripHeaderItem;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import app.util2.DisposableHolder;
import app.util2.RxSchedulers;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptedOffersPresenter2 extends DisposableHolder<AcceptedOffersView> {
    /**
     * Must be assigned before loadAcceptedOffers or a swipe refresh runs; while it is null, both
     * throw UninitializedPropertyAccessException naming "driver".
     */
    public Driver driver;
    public final AcceptedTripsRepository interactor;
    /**
     * Shared by every AcceptedOfferItem built in showOffersByDate; each emission pairs an Offer
     * with an Integer.
     */
    public PublishSubject<Pair<Offer, Integer>> offerClicks;
    /**
     * Passed to every item together with offerClicks, so one subscriber receives removals from the
     * whole list.
     */
    public PublishSubject<Pair<Offer, Integer>> offerRemovals;
    public final TripEventLogger tripAnalytics;

    public AcceptedOffersPresenter2(AcceptedTripsRepository interactor, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.interactor = interactor;
        this.tripAnalytics = tripAnalyticsManager;
        PublishSubject<Pair<Offer, Integer>> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<Pair<Offer, Int>>()");
        this.offerClicks = create;
        PublishSubject<Pair<Offer, Integer>> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "PublishSubject.create<Pair<Offer, Int>>()");
        this.offerRemovals = create2;
    }

    /**
     * Logs the failure with a fixed message, then shows the empty state and clears the count by
     * passing null rather than 0.
     */
    public static final void access$showLoadError(AcceptedOffersPresenter2 $receiver, Throwable it) {
        Objects.requireNonNull($receiver);
        String tagName = AppUtilsKt.getTagName($receiver);
        AppUtilsKt.logError(tagName, it, "Error on retrieving accepted offers");
        $receiver.value.showEmptyState();
        $receiver.value.setOfferCount(null);
    }

    /**
     * Builds the list from a date-keyed sorted map of offer collections. It first sets the total
     * count, then shows either the empty state or one flat list of AcceptedOfferItem in the map's
     * key order, where each item carries its date's header. For example, {d1: [a, b], d2: [c]}
     * gives three items, with a and b sharing d1's header.
     */
    public static final void access$showOffersByDate(AcceptedOffersPresenter2 $receiver, SortedMap offersByDate) {
        // The count is the number of offers across all dates: two offers on one date and one on
        // another give 3.
        int offerCount = 0;
        for (Object dateOffers : offersByDate.values()) {
            offerCount += ((Collection) dateOffers).size();
        }
        $receiver.value.setOfferCount(Integer.valueOf(offerCount));
        // The count is set before this check, so an empty map shows a count of 0 plus the empty
        // state, and showOffers is not called.
        if (offersByDate.isEmpty()) {
            $receiver.value.showEmptyState();
            return;
        }
        AcceptedOffersView acceptedOffersView = $receiver.value;
        ArrayList items = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) offersByDate.entrySet()) {
            Date date = (Date) entry.getKey();
            Iterable offers = (Collection) entry.getValue();
            Intrinsics.checkNotNullExpressionValue(date, "date");
            // One header per date, shared by every offer listed under it
            ClaimedTripHeaderItem header = new ClaimedTripHeaderItem(date.getTime());
            Intrinsics.checkNotNullExpressionValue(offers, "offers");
            for (Offer offer : (Iterable<Offer>) offers) {
                items.add(new AcceptedOfferItem(offer, header, $receiver.offerClicks, $receiver.offerRemovals));
            }
        }
        acceptedOffersView.showOffers(items);
    }

    /**
     * Fetches with a second argument of false, whereas the refresh listener passes true. The
     * loading indicator is shown on subscribe, and doFinally hides it after success, after error,
     * or on disposal.
     */
    public final void loadAcceptedOffers() {
        AcceptedTripsRepository acceptedTripsRepository = this.interactor;
        Driver driver2 = this.driver;
        if (driver2 != null) {
            addDisposable(AppUtilsKt.applySchedulersSingle(acceptedTripsRepository.fetchAcceptedOffers(driver2, false)).doOnSubscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    Disposable disposable = (Disposable) o;
                    AcceptedOffersPresenter2.this.value.showLoading();
                }
            }).doFinally(new Action() {
                @Override
                public final void run() {
                    AcceptedOffersPresenter2.this.value.hideLoading();
                }
            }).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    SortedMap it = (SortedMap) o;
                    AcceptedOffersPresenter2 acceptedOffersPresenter2 = AcceptedOffersPresenter2.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    AcceptedOffersPresenter2.access$showOffersByDate(acceptedOffersPresenter2, it);
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    Throwable it = (Throwable) o;
                    AcceptedOffersPresenter2 acceptedOffersPresenter2 = AcceptedOffersPresenter2.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    AcceptedOffersPresenter2.access$showLoadError(acceptedOffersPresenter2, it);
                }
            }));
            return;
        }
        // Reached only when driver is null. This call throws, so the throw null after it never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException("driver");
        throw null;
    }

    /**
     * Success end of both start paths: it shows the starting-trip state, hides the loading
     * indicator, and logs the trip with a started message.
     */
    public final void onTripStarted(Trip trip) {
        this.value.showStartingTrip();
        this.value.hideLoading();
        String tagName = AppUtilsKt.getTagName(this);
        Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip with tripId: "), " has been started. Navigating to trip flow", tagName);
    }

    /**
     * Picks a path by the trip's status. A trip that is already active is only made the current
     * trip in the trip repository; any other trip is started through the repository with the given
     * location. Both paths subscribe on the IO scheduler and deliver on the main scheduler.
     */
    public final void startTrip(Trip trip, Location location) {
        if (trip.isStatusActive()) {
            String tagName = AppUtilsKt.getTagName(this);
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " has already been started", tagName);
            AcceptedTripsRepository acceptedTripsRepository = this.interactor;
            Objects.requireNonNull(acceptedTripsRepository);
            Intrinsics.checkNotNullParameter(trip, "trip");
            // StartTripConsumer passes the emitted trip to onTripStarted; StartTripErrorConsumer
            // only logs the failure.
            addDisposable(acceptedTripsRepository.tripRepository.setCurrentTrip(trip).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).subscribe(new StartTripConsumer<>(this), new StartTripErrorConsumer<>(this)));
            return;
        }
        Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " needs to be started", AppUtilsKt.getTagName(this));
        // ResumeTripConsumer also ends in onTripStarted. OfferErrorConsumer only logs, so a failed
        // start leaves the view unchanged, and hideLoading is not called on this path.
        addDisposable(this.interactor.startTrip(trip, location).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).subscribe(new ResumeTripConsumer<>(this), new OfferErrorConsumer<>(this)));
    }
}
