/*
 * Holds the trip repository the pickup spot screen reads from; the fragment reaches the current
 * trip through interactor.tripRepository.
 */
package q.a.a.a.c.pickupspot;

import app.data.trip.TripRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PickupSpotInteractor {
    public final TripRepository tripRepository;

    public PickupSpotInteractor(TripRepository tripRepository) {
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        this.tripRepository = tripRepository;
    }
}
