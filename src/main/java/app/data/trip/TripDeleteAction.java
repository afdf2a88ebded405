/*
 * An Rx Action that deletes one trip from the local database by its id, then logs the deletion
 * through the analytics logger. The log call comes after deleteTrip returns, so a throwing delete
 * skips the log.
 */
package app.data.trip;

import app.database.TripDao;
import app.trip.cache.TripStore;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Action;

public final class TripDeleteAction implements Action {
    public final TripRepository repository;
    public final Trip trip;

    public TripDeleteAction(TripRepository tripRepository, Trip trip2) {
        this.repository = tripRepository;
        this.trip = trip2;
    }

    @Override
    public final void run() {
        TripStore tripStore = this.repository.localTripData;
        Trip trip2 = this.trip;
        TripDao tripDao = tripStore.tripDataSource;
        String tripId = trip2.getTripId();
        tripDao.deleteTrip(tripId);
        this.repository.tripAnalyticsManager.logTripDeleted(this.trip);
    }
}
