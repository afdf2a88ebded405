/*
 * Fetches a trip snapshot from the API service, reached through the trip repository, and reports
 * each outcome to analytics. TripSnapshotLogger and TripSnapshotErrorLogger reach the tracker
 * through the public earningsAnalyticsManager field.
 */
package app.earnings.tripdetails.presenter;

import app.analytics.events.DefaultEventTracker2;
import app.data.trip.TripRepository;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TripSnapshotInteractor {
    public final DefaultEventTracker2 earningsAnalyticsManager;
    public final TripRepository tripRepository;

    public TripSnapshotInteractor(TripRepository tripRepository, DefaultEventTracker2 defaultEventTracker2) {
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(defaultEventTracker2, "earningsAnalyticsManager");
        this.tripRepository = tripRepository;
        this.earningsAnalyticsManager = defaultEventTracker2;
    }

    /**
     * The trip as the server has it now; the result and any error are logged to analytics.
     */
    public final Single<Trip> getTripSnapshot(String tripId) {
        // doOnSuccess and doOnError only add logging: the trip or error passes on unchanged, and
        // logging runs before the subscriber receives it.
        return this.tripRepository.remoteTripData.apiService.getTripSnapshot(tripId)
                .doOnSuccess(new TripSnapshotLogger<>(this))
                .doOnError(new TripSnapshotErrorLogger<>(this, tripId));
    }
}
