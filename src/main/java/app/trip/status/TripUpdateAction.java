package app.trip.status;

import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Internal class to apply the posted status to the trip, the local copy and analytics
 */
public final class TripUpdateAction implements io.reactivex.functions.Action {
    public final TripManager.TripStatusWriter holder;
    public final BelnerelTrip trip;

    public TripUpdateAction(TripManager.TripStatusWriter holder, BelnerelTrip trip) {
        this.holder = holder;
        this.trip = trip;
    }

    @Override
    public final void run() {
        // The status is set on the trip first, so getStatus() below returns the new status for
        // both the local sync and the analytics event.
        trip.setStatus(holder.status);
        holder.tripManager.localTripData.syncTripStatus(trip.getStatus());
        holder.tripManager.tripAnalyticsManager.sendEvent(holder.tripManager.tripAnalyticsManager.buildBelnerelTripEvent(trip, "belnerelTrip", "updateTripStatus"));
    }
}
