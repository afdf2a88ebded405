package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Comparator;
import java.util.Date;

import t1.m.c.Intrinsics;

/**
 * Orders trips by display shift start, latest first
 */
public final class TripStartComparator<T> implements Comparator<T> {
    /**
     * The arguments go to the comparison second-first, which reverses the natural order so the
     * latest shift start comes first.
     */
    @Override
    public final int compare(T t, T t2) {
        Trip trip = (Trip) t2;
        Intrinsics.d(trip, "it");
        Date displayShiftStart = trip.getDisplayShiftStart();
        Trip otherTrip = (Trip) t;
        Intrinsics.d(otherTrip, "it");
        return r1.b.e0.a.p(displayShiftStart, otherTrip.getDisplayShiftStart());
    }
}
