/*
 * Single source that, when subscribed, saves its trip into the data source's TripStore and then
 * emits that same trip.
 */
package app.trip.data;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTripSource<T> implements SingleOnSubscribe<BelnerelTrip> {
    public final TripDataSource dataSource;
    public final BelnerelTrip trip;

    public SaveTripSource(TripDataSource tripDataSource, BelnerelTrip belnerelTrip) {
        this.dataSource = tripDataSource;
        this.trip = belnerelTrip;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter<BelnerelTrip> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        // The save is repeated on every subscription, and onSuccess is reached only after saveTrip
        // returns.
        this.dataSource.tripRepository.saveTrip(this.trip);
        emitter.onSuccess(this.trip);
    }
}
