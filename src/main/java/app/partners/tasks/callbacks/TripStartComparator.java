/*
 * Compares trips by display shift start in reverse, with t2 before t, so sorting with it puts the
 * latest start first. compareValues ranks null below any date, so after the reversal trips with a
 * null start sort last. A null trip throws.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Comparator;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Orders trips by display shift start, latest first
 */
public final class TripStartComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Trip trip = (Trip) t2;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        Date displayShiftStart = trip.getDisplayShiftStart();
        Trip otherTrip = (Trip) t;
        Intrinsics.checkNotNullExpressionValue(otherTrip, "it");
        return kotlin.comparisons.ComparisonsKt.compareValues(displayShiftStart, otherTrip.getDisplayShiftStart());
    }
}
