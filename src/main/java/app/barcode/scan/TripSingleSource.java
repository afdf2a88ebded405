package app.barcode.scan;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.driver.error.DriverConflictException;

import r1.b.SingleEmitter;
import r1.b.SingleOnSubscribe;

import t1.m.c.Intrinsics;

/**
 * Reads the stored trip on each subscription, not at construction. When none is stored, the
 * emitter gets a DriverConflictException.
 */
public final class TripSingleSource<T> implements SingleOnSubscribe<BelnerelTrip> {
    public final TripRepositoryHolder $tripUseCase;

    public TripSingleSource(TripRepositoryHolder tripRepositoryHolder) {
        this.$tripUseCase = tripRepositoryHolder;
    }

    @Override
    public final void subscribe(SingleEmitter<BelnerelTrip> singleEmitter) {
        Intrinsics.e(singleEmitter, "emitter");
        BelnerelTrip trip = this.$tripUseCase.repository.getTrip();
        if (trip != null) {
            singleEmitter.onSuccess(trip);
        } else {
            singleEmitter.a(new DriverConflictException());
        }
    }
}
