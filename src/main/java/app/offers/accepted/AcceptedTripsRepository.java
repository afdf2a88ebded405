/*
 * Loads the driver's accepted offers into a date-sorted map, and starts trips or rejects accepted
 * offers. fetchAcceptedOffers chains five steps: the accepted-offers API call with
 * OfferRepository's filter and hooks, removal of offers that touch locally completed or
 * empty-manifest trips, which are reported to analytics, saving of each remaining offer's first
 * trip to the local TripStore, and grouping by shift start day into a TreeMap. startTrip logs both
 * success and failure through TripEventLogger.
 */
package app.offers.accepted;

import android.location.Location;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.TripEventLogger;
import availability.AvailabilityRepository;
import app.offer.repository.AcceptedOffersErrorConsumer;
import app.offer.repository.AcceptedOffersRefresher;
import app.offer.repository.OfferRepository;
import app.offer.repository.OfferTripFilter;
import app.data.trip.TripRepository;
import app.trip.cache.TripStore;
import app.home.EstimatedArrivalInteractor;
import app.delivery.util.TripUtilsKt;
import anivia.tracker.core.AnalyticsEvent;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptedTripsRepository {
    public final OfferRepository offerRepository;
    public final TripRepository tripRepository;
    /**
     * Read in full during the filtering step and written during the save step of
     * fetchAcceptedOffers.
     */
    public final TripStore localTripData;
    /**
     * Shared with EtaErrorConsumer and EtaUpdateConsumer, which reach it through this repository.
     */
    public final TripEventLogger tripAnalyticsManager;
    public final EstimatedArrivalInteractor estimatedArrivalUseCase;

    /**
     * Every argument must be non-null, or construction throws.
     */
    public AcceptedTripsRepository(AvailabilityRepository availabilityRepository, OfferRepository offerRepository,
            TripRepository tripRepository, TripStore localTripData, TripEventLogger tripAnalyticsManager,
            EstimatedArrivalInteractor estimatedArrivalUseCase) {
        Intrinsics.checkNotNullParameter(availabilityRepository, "availabilityRepository");
        Intrinsics.checkNotNullParameter(offerRepository, "offerRepository");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(localTripData, "localTripData");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(estimatedArrivalUseCase, "estimatedArrivalUseCase");
        this.offerRepository = offerRepository;
        this.tripRepository = tripRepository;
        this.localTripData = localTripData;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.estimatedArrivalUseCase = estimatedArrivalUseCase;
    }

    /**
     * Only builds the chain; like any RxJava Single, nothing runs until it is subscribed.
     * avoidCache reaches only OfferRepository's success and error hooks.
     */
    public final Single<SortedMap<Date, Collection<Offer>>> fetchAcceptedOffers(Driver driver,
            boolean avoidCache) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        OfferRepository offerRepository = this.offerRepository;
        Objects.requireNonNull(offerRepository);
        Intrinsics.checkNotNullParameter(driver, "driver");
        Single acceptedOffers = offerRepository.apiService.getOfferAccepted(driver.getDriverUserId())
                .map(new OfferTripFilter(offerRepository, driver))
                .doOnSuccess(new AcceptedOffersRefresher(offerRepository, avoidCache))
                .doOnError(new AcceptedOffersErrorConsumer<>(offerRepository, avoidCache));
        Intrinsics.checkNotNullExpressionValue(acceptedOffers, "apiService.getAcceptedOf\u2026          )\n            }");
        // Runs once per successful fetch and reads every row of the local trips table.
        Single activeOffers = acceptedOffers.map(new Function<List<Offer>, List<Offer>>() {
            @Override
            public List<Offer> apply(List<Offer> offers) {
                Intrinsics.checkNotNullParameter(offers, "it");
                List<Trip> trips = AcceptedTripsRepository.this.localTripData.tripDataSource.queryTrips("select * from trips");
                AcceptedTripsRepository acceptedTripsRepository = AcceptedTripsRepository.this;
                Objects.requireNonNull(acceptedTripsRepository);
                Intrinsics.checkNotNullParameter(offers, "offers");
                Intrinsics.checkNotNullParameter(trips, "trips");
                // Locally stored trips that are already completed or invalid
                ArrayList<Trip> completedOrInvalidTrips = new ArrayList<>();
                for (Trip trip : trips) {
                    Intrinsics.checkNotNullParameter(trip, "$this$completedOrInvalidTrip");
                    // A local trip counts when it is completed or its manifest is empty; a trip
                    // that is both is added once.
                    if (TripUtilsKt.isCompleted(trip) || TripUtilsKt.isManifestEmpty(trip)) {
                        completedOrInvalidTrips.add(trip);
                    }
                }
                // All such trips go out in one analytics event, as maps under "trips". When every
                // local trip is still active, no event is sent.
                if (!completedOrInvalidTrips.isEmpty()) {
                    BaseAnalyticsEvents analytics = acceptedTripsRepository.tripAnalyticsManager;
                    Objects.requireNonNull(analytics);
                    Intrinsics.checkNotNullParameter(completedOrInvalidTrips, "tripList");
                    ArrayList tripsData = new ArrayList<>();
                    for (Trip trip : completedOrInvalidTrips) {
                        tripsData.add(analytics.tripToMap(trip));
                    }
                    AnalyticsEvent event = analytics.buildEvent2("trip", "completedOrInvalidTrips");
                    event.putValue("trips", tripsData);
                    Intrinsics.checkNotNullExpressionValue(event, "buildEvent(\n            \u2026alyticsKeys.TRIPS, trips)");
                    analytics.sendEvent(event);
                }
                // Drop offers that contain any of those trips
                ArrayList<Offer> arrayList2 = new ArrayList<>();
                // Offers keep their original order. An offer with no trips is always kept. For
                // example, an offer holding trips T1 and T2 is dropped when T2 is among the
                // completed ids.
                for (Offer offer : offers) {
                    List<Trip> offerTrips = offer.getTrips();
                    Intrinsics.checkNotNullExpressionValue(offerTrips, "offer.trips");
                    boolean hasCompletedTrip = false;
                    if (!offerTrips.isEmpty()) {
                        for (Trip offerTrip : offerTrips) {
                            boolean matches = false;
                            if (!completedOrInvalidTrips.isEmpty()) {
                                for (Trip completedTrip : completedOrInvalidTrips) {
                                    String tripId = completedTrip.getTripId();
                                    Intrinsics.checkNotNullExpressionValue(offerTrip, "offerTrip");
                                    // Ids are compared with null-safe equality, so two null ids
                                    // count as a match.
                                    if (Intrinsics.areEqual(tripId, offerTrip.getTripId())) {
                                        matches = true;
                                        break;
                                    }
                                }
                            }
                            if (matches) {
                                hasCompletedTrip = true;
                                break;
                            }
                        }
                    }
                    if (!hasCompletedTrip) {
                        arrayList2.add(offer);
                    }
                }
                return arrayList2;
            }
        });
        // The list is flattened into one item per offer. Only offers that have trips get a save,
        // and only the first trip of each is saved, even when an offer holds several. An empty
        // list emits nothing, and toList then yields an empty list.
        Single groupedOffers = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(activeOffers, ListToObservable.INSTANCE).map(new Function<Offer, Offer>() {
            @Override
            public Offer apply(Offer offer) {
                Intrinsics.checkNotNullParameter(offer, "it");
                if (offer.hasTrips()) {
                    TripStore tripStore = AcceptedTripsRepository.this.localTripData;
                    Trip trip = offer.getFirstTrip();
                    Intrinsics.checkNotNullExpressionValue(trip, "it.trip");
                    tripStore.saveTrip(trip);
                }
                return offer;
            }
        }).toList().flatMap(new Function<List<Offer>, Single>() {
            @Override
            public Single apply(List<Offer> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                Objects.requireNonNull(AcceptedTripsRepository.this);
                // toMultimap puts offers with the same shift start day in one collection. The
                // TreeMap copy orders the keys by ascending date, so an earlier day always comes
                // before a later one. An empty list gives an empty map, not an error.
                Single grouped = Observable.fromIterable(list).toMultimap(OfferToGroupKeyMapper.INSTANCE).flatMap(MapToTreeMapMapper.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(grouped, "Observable.fromIterable(\u2026ingle.just(TreeMap(it)) }");
                return grouped;
            }
        });
        Intrinsics.checkNotNullExpressionValue(groupedOffers, "offerRepository.fetchAcc\u2026latMap { groupOffer(it) }");
        return groupedOffers;
    }

    /**
     * Errors still reach the subscriber; doOnError only logs them.
     */
    public final Single<Trip> startTrip(Trip trip, Location location) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(location, "location");
        Single<Trip> tripSingle = this.tripRepository.enrouteToPickup(trip, location)
                .doOnSuccess(new Consumer<Trip>() {
                    @Override
                    public void accept(Trip trip) {
                        TripEventLogger tripEventLogger = AcceptedTripsRepository.this.tripAnalyticsManager;
                        Intrinsics.checkNotNullExpressionValue(trip, "it");
                        tripEventLogger.logEnRouteToPickup(trip);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TripEventLogger tripEventLogger = AcceptedTripsRepository.this.tripAnalyticsManager;
                        Intrinsics.checkNotNullExpressionValue(throwable, "it");
                        // The error carries no trip, so the trip passed to startTrip is logged.
                        tripEventLogger.logTripError(trip, throwable, "Error on en route to pickup on accepted tab ");
                    }
                });
        Intrinsics.checkNotNullExpressionValue(tripSingle, "tripRepository.startTrip\u2026          )\n            }");
        return tripSingle;
    }

    /** Releases the accepted offer; on success its trip leaves the local store. */
    public final Single<String> rejectOffer(Offer offer) {
        // doOnSuccess leaves the emitted String unchanged, and any error reaches the subscriber
        // untouched.
        return this.offerRepository.associateRejectOffer(offer).doOnSuccess(new AcceptedOfferConsumer<>(this, offer));
    }

    /**
     * Turns a List into an Observable that emits its elements in order and then completes; used as
     * the flatMap function in fetchAcceptedOffers.
     */
    public static final class ListToObservable<T, R> implements Function<List, Object> {
        public static final ListToObservable INSTANCE = new ListToObservable<>();

        public ListToObservable() {
        }

        @Override
        public Object apply(List list) {
            Intrinsics.checkNotNullParameter(list, "it");
            return new io.reactivex.internal.operators.observable.ObservableFromIterable<>(list);
        }
    }
}
