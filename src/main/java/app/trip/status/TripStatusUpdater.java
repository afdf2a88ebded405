/*
 * Runs as the doOnSuccess side effect after TaskStatusUpdateMapper posts task events, so it fires
 * only when that post succeeds.
 */
package app.trip.status;

import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Internal class to update the local trip status and report the change to analytics
 */
public final class TripStatusUpdater<T> implements io.reactivex.functions.Consumer {
    public final TaskStatusUpdateMapper owner;
    public final BelnerelTrip trip;

    public TripStatusUpdater(TaskStatusUpdateMapper owner, BelnerelTrip trip) {
        this.owner = owner;
        this.trip = trip;
    }

    @Override
    public void accept(Object success) {
        // Syncs the owner's target status into local trip data without setting it on the trip
        // object, then logs an updateTripStatus analytics event.
        owner.tripManager.localTripData.syncTripStatus(owner.tripStatus);
        owner.tripManager.tripAnalyticsManager.sendEvent(owner.tripManager.tripAnalyticsManager.buildBelnerelTripEvent(trip, "belnerelTrip", "updateTripStatus"));
    }
}
