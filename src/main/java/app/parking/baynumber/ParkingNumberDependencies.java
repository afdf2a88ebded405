/*
 * Holds the trip repository and parking-bay tracker used when a driver submits a bay. It exposes a
 * save step and three analytics senders: request, success and error. saveTripData only describes
 * the write, which happens when the returned Completable is subscribed. The success and error
 * senders run SubmitSuccessRunnable and SubmitErrorConsumer synchronously on the caller's thread.
 */
package app.parking.baynumber;

import app.analytics.events.ParkingBayTracker;
import app.data.trip.TripRepository;
import app.trip.cache.UpdateTripParkedSpot;
import anivia.tracker.core.AnalyticsEvent;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class ParkingNumberDependencies {
    public final ParkingBayTracker analyticsManager;
    public final TripRepository tripRepository;

    public ParkingNumberDependencies(TripRepository tripRepository, ParkingBayTracker parkingBayTracker) {
        // Both collaborators are checked here, so a missing one fails at construction, not at the
        // first event.
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(parkingBayTracker, "analyticsManager");
        this.tripRepository = tripRepository;
        this.analyticsManager = parkingBayTracker;
    }

    /**
     * Sends the request analytics event when the driver submits a parking bay, with the same data
     * payload as the success and error events.
     */
    public final void sendRequestEvent(String tripId, String storeId, ParkingNumberSource source, ParkingBayNumber bayNumber) {
        AnalyticsEvent event = analyticsManager.buildEvent2("parkingBayNumber", "request");
        // The source is sent by its enum name, PICKUP or RETURN.
        event.putValue("data", analyticsManager.buildParkingBayParams(tripId, storeId, source.name(), bayNumber));
        analyticsManager.sendEvent(event);
    }

    /** Stores the chosen bay as the trip's parked spot. */
    public final Completable saveTripData(String tripId, ParkingBayNumber bayNumber) {
        // With fromAction, nothing is written until subscription, and an exception from
        // UpdateTripParkedSpot reaches the subscriber's onError instead of being thrown here.
        return Completable.fromAction(new UpdateTripParkedSpot(tripRepository.localTripData, tripId, bayNumber));
    }

    public final void sendSuccessEvent(String tripId, String storeId, ParkingNumberSource source, ParkingBayNumber bayNumber) {
        // The runnable is built and run at once. Its field checks throw if any argument is null.
        new SubmitSuccessRunnable(this, tripId, storeId, source, bayNumber).run();
    }

    public final void sendErrorEvent(Throwable error, String tripId, String storeId, ParkingNumberSource source, ParkingBayNumber bayNumber) {
        // The consumer is applied at once to this error. It sends an error event carrying the same
        // data block as the other events.
        new SubmitErrorConsumer<>(this, tripId, storeId, source, bayNumber).accept(error);
    }
}
