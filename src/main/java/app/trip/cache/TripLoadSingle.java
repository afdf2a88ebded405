/*
 * Reads the cached trip from the TripStore's tripRepository at subscription time, not at
 * construction.
 */
package app.trip.cache;

import app.driver.error.DriverConflictException;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripLoadSingle<T> implements SingleOnSubscribe<Trip> {
    public final TripStore repository;

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Trip> singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        Trip incompleteTrips = this.repository.tripRepository.getTrip();
        // A present trip becomes the success value. When none is cached, the Single fails with
        // DriverConflictException instead of emitting null, which an RxJava Single cannot carry.
        if (incompleteTrips != null) {
            singleEmitter.onSuccess(incompleteTrips);
        } else {
            singleEmitter.onError(new DriverConflictException());
        }
    }

    public TripLoadSingle(TripStore tripStore) {
        this.repository = tripStore;
    }
}
