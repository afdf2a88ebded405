/*
 * Single source that emits the trip held in the data source's TripStore at the moment of
 * subscription.
 */
package app.trip.data;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.driver.error.DriverConflictException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class CachedTripSource<T> implements SingleOnSubscribe<BelnerelTrip> {
    public final TripDataSource dataSource;

    public CachedTripSource(TripDataSource tripDataSource) {
        this.dataSource = tripDataSource;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter<BelnerelTrip> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        BelnerelTrip trip = this.dataSource.tripRepository.getTrip();
        // A missing trip fails the Single with DriverConflictException rather than emitting null,
        // which RxJava 2 rejects as a success value.
        if (trip != null) {
            emitter.onSuccess(trip);
        } else {
            emitter.onError(new DriverConflictException());
        }
    }
}
