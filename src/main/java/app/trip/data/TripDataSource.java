package app.trip.data;

import app.belnerel.storage.TripStore;

import t1.m.c.Intrinsics;

/**
 * Holds the TripStore shared by CachedTripSource and SaveTripSource.
 */
public final class TripDataSource {
    public final TripStore tripRepository;

    public TripDataSource(TripStore tripStore) {
        Intrinsics.e(tripStore, "tripRepository");
        this.tripRepository = tripStore;
    }
}
