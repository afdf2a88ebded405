/*
 * Single.create body that sets the given status on the trip, writes the trip into the TripStore's
 * tripRepository and emits it. The trip object is changed in place before saving, and unlike the
 * pick-ready update, nothing is written to the trips table here.
 */
package app.trip.cache;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTripStatus<T> implements SingleOnSubscribe<Trip> {
    public final TripStore repository;
    public final Trip trip;
    public final TripStatus status;

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Trip> singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        this.trip.setStatus(this.status);
        this.repository.tripRepository.setTrip(this.trip);
        singleEmitter.onSuccess(this.trip);
    }

    public UpdateTripStatus(TripStore tripStore, Trip trip, TripStatus tripStatus) {
        this.repository = tripStore;
        this.trip = trip;
        this.status = tripStatus;
    }
}
