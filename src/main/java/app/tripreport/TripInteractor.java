/*
 * Pairs the trip manager, used to start or set the current trip, with the event tracker that the
 * logging and error callbacks report to.
 */
package app.tripreport;

import app.analytics.events.BelnerelEventTracker;
import app.trip.status.TripManager;

public final class TripInteractor {
    public final TripManager tripRepository;
    public final BelnerelEventTracker tripAnalyticsManager;

    public TripInteractor(TripManager tripManager, BelnerelEventTracker belnerelEventTracker) {
        this.tripRepository = tripManager;
        this.tripAnalyticsManager = belnerelEventTracker;
    }
}
