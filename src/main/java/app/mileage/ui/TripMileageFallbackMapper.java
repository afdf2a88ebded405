/*
 * Chooses which mileage accompanies a trip and wraps the pair in a Single that emits it at once;
 * only when the trip has neither mileage does it go back to the interactor.
 */
package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/** Pairs the trip with its actual mileage, else its planned mileage, else reloads the current trip. */
public final class TripMileageFallbackMapper<T, R> implements Function {
    public final TripMileageInteractor $interactor;

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.checkNotNullParameter(trip, "trip");
        Number actualMileage = trip.getTotalActualMileage();
        Single single;
        // Actual 12.5 with planned 10 gives (trip, 12.5); actual null with planned 10 gives (trip,
        // 10.0).
        if (actualMileage != null) {
            double mileage = actualMileage.doubleValue();
            Pair pair = new Pair<>(trip, mileage);
            single = new SingleJust<>(pair);
        } else {
            Number plannedMileage = trip.getTotalPlannedMileage();
            if (plannedMileage != null) {
                double mileage = plannedMileage.doubleValue();
                Pair pair = new Pair<>(trip, mileage);
                single = new SingleJust<>(pair);
            } else {
                // null marks the case with neither mileage and selects the reload branch below.
                single = null;
            }
        }
        // The reloaded trip is paired with its own planned mileage, as TripWithMileageMapper
        // returns it.
        return single == null ? this.$interactor.getCurrentTrip().flatMap(TripWithMileageMapper.INSTANCE) : single;
    }

    public TripMileageFallbackMapper(TripMileageInteractor interactor) {
        this.$interactor = interactor;
    }
}
