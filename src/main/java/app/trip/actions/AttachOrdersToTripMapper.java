/*
 * Takes the task list loaded for a trip, stores it as that trip's delivery tasks, and emits the
 * same captured Trip object, so the trip continues down the stream with its orders attached.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.Function;

public final class AttachOrdersToTripMapper<T, R> implements Function {
    public final Trip $trip;

    public AttachOrdersToTripMapper(Trip trip) {
        this.$trip = trip;
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        Trip trip = this.$trip;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "trip");
        // The captured trip is changed in place, so any other holder of that Trip also sees the
        // new list.
        trip.setDeliveryTasks(list);
        return this.$trip;
    }
}
