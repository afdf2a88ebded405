package app.parking.baynumber;

import app.analytics.events.ParkingBayTracker;
import app.data.trip.TripRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the trip repository and the analytics tracker; the submit success and error handlers read
 * the tracker from here.
 */
public final class ParkingNumberDependencies {
    public final ParkingBayTracker analyticsManager;
    public final TripRepository tripRepository;

    public ParkingNumberDependencies(TripRepository tripRepository, ParkingBayTracker parkingBayTracker) {
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(parkingBayTracker, "analyticsManager");
        this.tripRepository = tripRepository;
        this.analyticsManager = parkingBayTracker;
    }
}
