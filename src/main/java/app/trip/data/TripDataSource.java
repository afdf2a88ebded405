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
}
