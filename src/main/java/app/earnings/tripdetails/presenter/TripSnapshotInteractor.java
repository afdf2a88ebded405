package app.earnings.tripdetails.presenter;

import app.analytics.events.DefaultEventTracker2;
import app.data.trip.TripRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the trip repository and the event tracker that the snapshot loggers read as
 * earningsAnalyticsManager.
 */
public final class TripSnapshotInteractor {
    public final DefaultEventTracker2 earningsAnalyticsManager;
    public final TripRepository tripRepository;

    public TripSnapshotInteractor(TripRepository tripRepository, DefaultEventTracker2 defaultEventTracker2) {
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(defaultEventTracker2, "earningsAnalyticsManager");
        this.tripRepository = tripRepository;
        this.earningsAnalyticsManager = defaultEventTracker2;
    }
}
