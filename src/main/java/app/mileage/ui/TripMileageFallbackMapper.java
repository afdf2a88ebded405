package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.Single;
import r1.b.a0.Function;
import r1.b.b0.e.f.SingleJust;
import t1.Pair;
import t1.m.c.Intrinsics;

/** Pairs the trip with its actual mileage, else its planned mileage, else reloads the current trip. */
public final class TripMileageFallbackMapper<T, R> implements Function {
    public final TripMileageInteractor $interactor;

    /**
     * Actual mileage wins over planned mileage; for example, actual null and planned 12.5 gives
     * (trip, 12.5).
     */
    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.e(trip, "trip");
        Number actualMileage = trip.getTotalActualMileage();
        Single single;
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
                // Neither mileage is set, so the current trip is loaded again instead.
                single = null;
            }
        }
        // The reloaded trip is paired with its planned mileage, which may still be null.
        return single == null ? this.$interactor.getCurrentTrip().l(TripWithMileageMapper.INSTANCE) : single;
    }

    public TripMileageFallbackMapper(TripMileageInteractor interactor) {
        this.$interactor = interactor;
    }
}
