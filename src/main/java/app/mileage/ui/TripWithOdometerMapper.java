/*
 * Stateless mapper, shared through INSTANCE, that pairs a trip with its planned mileage in a
 * Single that emits at once; TripErrorFallbackMapper uses it when the trip load fails.
 */
package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TripWithOdometerMapper<T, R> implements Function {
    public static final TripWithOdometerMapper INSTANCE = new TripWithOdometerMapper<>();

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.checkNotNullParameter(trip, "it");
        Pair pair = new Pair<>(trip, trip.getTotalPlannedMileage());
        return new SingleJust<>(pair);
    }
}
