package app.trip.data;

import app.belnerel.storage.TripStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the TripStore shared by CachedTripSource and SaveTripSource.
 */
public final class TripDataSource {
    public final TripStore tripRepository;

    public TripDataSource(TripStore tripStore) {
        Intrinsics.checkNotNullParameter(tripStore, "tripRepository");
        this.tripRepository = tripStore;
    }

    /**
     * Gives the stored trip the new status and stores it again. With no stored trip nothing
     * changes.
     */
    public final void syncTripStatus(com.miroro.sparkdriver.data.model.TripStatus status) {
        com.miroro.swift.belnerel.model.BelnerelTrip trip = tripRepository.getTrip();
        if (trip != null) {
            trip.setStatus(status);
            tripRepository.saveTrip(trip);
        }
    }
}
