package app.trip.data;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

/**
 * Stores the given trip, then hands that same trip to the emitter.
 */
public final class SaveTripSource<T> implements v<BelnerelTrip> {
    public final TripDataSource dataSource;
    public final BelnerelTrip trip;

    public SaveTripSource(TripDataSource tripDataSource, BelnerelTrip belnerelTrip) {
        this.dataSource = tripDataSource;
        this.trip = belnerelTrip;
    }

    @Override // r1.b.v
    public final void a(t<BelnerelTrip> emitter) {
        Intrinsics.e(emitter, "it");
        // Saving comes first, so whoever receives the trip finds it already stored.
        this.dataSource.tripRepository.saveTrip(this.trip);
        emitter.onSuccess(this.trip);
    }
}
