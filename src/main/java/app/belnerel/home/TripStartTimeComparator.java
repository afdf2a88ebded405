package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Comparator;

public final class TripStartTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Casts both elements to BelnerelTrip and compares only the display shift start.
        return kotlin.comparisons.ComparisonsKt.compareValues(((BelnerelTrip) first).getDisplayShiftStart(), ((BelnerelTrip) second).getDisplayShiftStart());
    }
}
