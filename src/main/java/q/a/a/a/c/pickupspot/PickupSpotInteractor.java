package q.a.a.a.c.pickupspot;

import app.data.trip.TripRepository;

import t1.m.c.Intrinsics;

/**
 * Holds the trip repository that the presenter reads the current trip from.
 */
public final class PickupSpotInteractor {
    public final TripRepository tripRepository;

    public PickupSpotInteractor(TripRepository tripRepository) {
        Intrinsics.e(tripRepository, "tripRepository");
        this.tripRepository = tripRepository;
    }
}
