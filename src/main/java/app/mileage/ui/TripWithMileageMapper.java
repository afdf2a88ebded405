package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.a0.Function;
import r1.b.b0.e.f.SingleJust;
import t1.Pair;
import t1.m.c.Intrinsics;

/**
 * Pairs the trip with its planned mileage as returned; unlike TripMileageFallbackMapper, a null
 * planned mileage is not checked.
 */
public final class TripWithMileageMapper<T, R> implements Function {
    public static final TripWithMileageMapper INSTANCE = new TripWithMileageMapper<>();

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.e(trip, "it");
        Pair pair = new Pair<>(trip, trip.getTotalPlannedMileage());
        return new SingleJust<>(pair);
    }
}
