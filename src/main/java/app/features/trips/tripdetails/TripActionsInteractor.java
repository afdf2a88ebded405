/*
 * Wraps trip repository calls for the trip-details screen and adds analytics logging to their
 * results. getCurrentTrip and refreshTrip pass the repository's Single through unchanged.
 * confirmArrivalAtStore and getPickupReadyStatus attach doOnSuccess and doOnError hooks that log
 * the outcome through tripAnalyticsManager without altering the value or error the caller
 * receives. The logger field is public, and several consumers in this package read it directly
 * from an interactor.
 */
package app.features.trips.tripdetails;

import android.location.Location;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.home.EstimatedArrivalInteractor;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public class TripActionsInteractor {
    public final EstimatedArrivalInteractor estimatedArrivalUseCase;
    public final TripEventLogger tripAnalyticsManager;
    public final TripRepository tripRepository;

    public TripActionsInteractor(TripRepository tripRepository, TripEventLogger tripAnalyticsManager, EstimatedArrivalInteractor estimatedArrivalUseCase) {
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(estimatedArrivalUseCase, "estimatedArrivalUseCase");
        this.tripRepository = tripRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.estimatedArrivalUseCase = estimatedArrivalUseCase;
    }

    /**
     * The repository's Single is returned as is, with no logging attached.
     */
    public final Single<Trip> getCurrentTrip() {
        return this.tripRepository.getCurrentTrip();
    }

    public final Single<Trip> refreshTrip(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        return this.tripRepository.refreshTrip(trip);
    }

    /**
     * Sends the en-route-to-pickup request with the given location. A success is logged as arrival
     * at the store using the trip the request returned, while a failure is logged with the trip
     * passed in.
     */
    public final Single<Trip> confirmArrivalAtStore(final Trip trip, Location location) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(location, "location");
        // The hooks run only for subscribers of the returned Single, once per subscription.
        Single<Trip> single = this.tripRepository.enrouteToPickup(trip, location).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object o) {
                Trip startedTrip = (Trip) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(startedTrip, "it");
                tripEventLogger.logArrivedAtStore(startedTrip);
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable e = (Throwable) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                tripEventLogger.logTripError(trip, e, "Error on confirm arrival at store");
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "tripRepository.startTrip\u2026firm arrival at store\") }");
        return single;
    }

    /**
     * A success logs the pick-ready status against the trip's id; a failure logs a trip error with
     * the trip passed in.
     */
    public final Single<TripPickupReadyStatusResponse> getPickupReadyStatus(final Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Single<TripPickupReadyStatusResponse> single = this.tripRepository.getPickupReadyStatus(trip).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object o) {
                TripPickupReadyStatusResponse response = (TripPickupReadyStatusResponse) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                TripPickReadyStatus status = response.getTripPickReadyStatus();
                // A null id makes the success hook throw, which turns into an error of the
                // returned Single, and the error hook below then logs that error as well.
                String tripId = trip.getTripId();
                Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
                tripEventLogger.logTripPickReadyStatus(status, tripId);
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable e = (Throwable) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(e, "it");
                tripEventLogger.logTripError(trip, e, "Error on get pickReadyStatus");
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "tripRepository.pickReady\u2026n get pickReadyStatus\") }");
        return single;
    }
}
