/*
 * Appends one returned-items row for a trip to the list it was built with. TripDetailsLoadConsumer
 * calls it only when the trip has a returned task, after all task rows, so that row lands last.
 */
package app.earnings.tripdetails.presenter;

import app.trip.details.TripReturnedItem;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemCollector extends Lambda<Unit> implements Function1<Trip, Unit> {
    public final List $items;

    public ItemCollector(List items) {
        super(1);
        // The list is kept by reference, so invoke adds to the caller's own list.
        this.$items = items;
    }

    @Override
    public Unit invoke(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "$receiver");
        this.$items.add(new TripReturnedItem(trip));
        return Unit.INSTANCE;
    }
}
