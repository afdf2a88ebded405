/*
 * Predicate for finding a list item by trip id, usable wherever a one-argument Kotlin function is
 * expected.
 */
package app.home;

import androidx.annotation.NonNull;

import app.home.items.TripListItem;
import app.trip.list.items.AssociateTripItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripIdMatcher extends Lambda<Boolean> implements Function1<eu.davidea.flexibleadapter.items.AbstractFlexibleItem, Boolean> {
    public final String tripId;

    public TripIdMatcher(String tripId) {
        super(1);
        this.tripId = tripId;
    }

    @Override
    public Boolean invoke(@NonNull eu.davidea.flexibleadapter.items.AbstractFlexibleItem it) {
        // Any item that is not a TripListItem is cast to AssociateTripItem, so the list must hold
        // only these two kinds; areEqual also treats two null ids as a match.
        return it instanceof TripListItem ? Intrinsics.areEqual(((TripListItem) it).trip.getTripId(), tripId) :
                Intrinsics.areEqual(((AssociateTripItem) it).trip.getTripId(), tripId);
    }
}
