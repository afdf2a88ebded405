/*
 * Emits the trip held by the TripRepositoryHolder's repository as a Single, reading it when
 * subscribed rather than when the source is built. When no trip is stored, it fails with
 * DriverConflictException, so subscribers get an error rather than a null.
 */
package app.barcode.scan;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.driver.error.DriverConflictException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripSingleSource<T> implements SingleOnSubscribe<BelnerelTrip> {
    public final TripRepositoryHolder $tripUseCase;

    public TripSingleSource(TripRepositoryHolder tripRepositoryHolder) {
        this.$tripUseCase = tripRepositoryHolder;
    }

    @Override
    public final void subscribe(SingleEmitter<BelnerelTrip> singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        BelnerelTrip trip = this.$tripUseCase.repository.getTrip();
        if (trip != null) {
            singleEmitter.onSuccess(trip);
        } else {
            singleEmitter.onError(new DriverConflictException());
        }
    }
}
