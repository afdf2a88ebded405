/*
 * Deferred trip save for Single.create: on each subscription it writes the trip into the
 * TripStore's tripRepository and then emits that same trip, so the chain continues with the saved
 * value.
 */
package app.trip.cache;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTripToCache<T> implements SingleOnSubscribe<Trip> {
    public final TripStore repository;
    public final Trip trip;

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Trip> singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        this.repository.tripRepository.setTrip(this.trip);
        singleEmitter.onSuccess(this.trip);
    }

    public SaveTripToCache(TripStore tripStore, Trip trip2) {
        this.repository = tripStore;
        this.trip = trip2;
    }
}
