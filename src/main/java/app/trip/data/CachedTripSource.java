package app.trip.data;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.driver.error.DriverConflictException;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

/**
 * Supplies the trip already held in the TripStore; it only reads, never fetches or saves.
 */
public final class CachedTripSource<T> implements v<BelnerelTrip> {
    public final TripDataSource dataSource;

    public CachedTripSource(TripDataSource tripDataSource) {
        this.dataSource = tripDataSource;
    }

    @Override // r1.b.v
    public final void a(t<BelnerelTrip> emitter) {
        Intrinsics.e(emitter, "emitter");
        BelnerelTrip trip = this.dataSource.tripRepository.getTrip();
        // When no trip is stored, a DriverConflictException goes to the emitter instead of an
        // empty value.
        if (trip != null) {
            emitter.onSuccess(trip);
        } else {
            emitter.a(new DriverConflictException());
        }
    }
}
