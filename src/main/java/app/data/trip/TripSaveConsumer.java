/*
 * An Rx Consumer that casts each received value to Trip and saves it through the repository's
 * local trip store; a non-Trip value fails with ClassCastException before any save.
 */
package app.data.trip;

import app.trip.cache.TripStore;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class TripSaveConsumer<T> implements Consumer {
    public final TripRepository repository;

    public TripSaveConsumer(TripRepository tripRepository) {
        this.repository = tripRepository;
    }

    @Override
    public void accept(Object obj) {
        Trip trip = (Trip) obj;
        this.repository.localTripData.saveTrip(trip);
    }
}
