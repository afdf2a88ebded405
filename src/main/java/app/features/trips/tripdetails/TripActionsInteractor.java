package app.features.trips.tripdetails;

import android.location.Location;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.home.EstimatedArrivalInteractor;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import r1.b.a0.d;
import r1.b.s;

import t1.m.c.Intrinsics;

/**
 * Wraps trip repository calls and attaches analytics logging to the success and failure outcome of
 * each one.
 */
public class TripActionsInteractor {
    public final EstimatedArrivalInteractor estimatedArrivalUseCase;
    public final TripEventLogger tripAnalyticsManager;
    public final TripRepository tripRepository;

    public TripActionsInteractor(TripRepository tripRepository, TripEventLogger tripAnalyticsManager, EstimatedArrivalInteractor estimatedArrivalUseCase) {
        Intrinsics.e(tripRepository, "tripRepository");
        Intrinsics.e(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.e(estimatedArrivalUseCase, "estimatedArrivalUseCase");
        this.tripRepository = tripRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.estimatedArrivalUseCase = estimatedArrivalUseCase;
    }

    public final s<Trip> getCurrentTrip() {
        return this.tripRepository.getCurrentTrip();
    }

    public final s<Trip> refreshTrip(Trip trip) {
        Intrinsics.e(trip, "trip");
        return this.tripRepository.refreshTrip(trip);
    }

    /**
     * Starting the trip is how arrival at the store is confirmed. On success, arrival is logged
     * with the trip the repository returns.
     */
    public final s<Trip> confirmArrivalAtStore(final Trip trip, Location location) {
        Intrinsics.e(trip, "trip");
        Intrinsics.e(location, "location");
        s<Trip> single = this.tripRepository.startTrip(trip, location).i(new d() {
            @Override
            public void accept(Object o) {
                Trip startedTrip = (Trip) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                Intrinsics.d(startedTrip, "it");
                tripEventLogger.logArrivedAtStore(startedTrip);
            }
        }).g(new d() {
            @Override
            public void accept(Object o) {
                Throwable e = (Throwable) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                Intrinsics.d(e, "it");
                tripEventLogger.logTripError(trip, e, "Error on confirm arrival at store");
            }
        });
        // The message is only the label for the null check on the chained result.
        Intrinsics.d(single, "tripRepository.startTrip\u2026firm arrival at store\") }");
        return single;
    }

    /**
     * Logs the reported pick-ready status together with the trip id on success, and a trip error
     * on failure.
     */
    public final s<TripPickupReadyStatusResponse> getPickupReadyStatus(final Trip trip) {
        Intrinsics.e(trip, "trip");
        s<TripPickupReadyStatusResponse> single = this.tripRepository.pickReadyStatus(trip).i(new d() {
            @Override
            public void accept(Object o) {
                TripPickupReadyStatusResponse response = (TripPickupReadyStatusResponse) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                TripPickReadyStatus status = response.getStatus();
                String tripId = trip.getTripId();
                Intrinsics.d(tripId, "trip.tripId");
                tripEventLogger.logPickReadyStatus(status, tripId);
            }
        }).g(new d() {
            @Override
            public void accept(Object o) {
                Throwable e = (Throwable) o;
                TripEventLogger tripEventLogger = TripActionsInteractor.this.tripAnalyticsManager;
                Intrinsics.d(e, "it");
                tripEventLogger.logTripError(trip, e, "Error on get pickReadyStatus");
            }
        });
        Intrinsics.d(single, "tripRepository.pickReady\u2026n get pickReadyStatus\") }");
        return single;
    }
}
