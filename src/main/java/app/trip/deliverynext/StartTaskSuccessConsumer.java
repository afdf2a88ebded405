/*
 * Logs a start-delivery event for the task emitted by a successful start. The event is paired with
 * the trip captured at construction. Only the task comes from the stream; the trip stays the same
 * across calls.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class StartTaskSuccessConsumer<T> implements Consumer {
    public final DeliveryNextTaskDependencies deps;
    public final Trip trip;

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        TripEventLogger tripAnalyticsManager = this.deps.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        tripAnalyticsManager.logStartDelivery(task, this.trip);
    }

    public StartTaskSuccessConsumer(DeliveryNextTaskDependencies deps, Trip trip) {
        this.deps = deps;
        this.trip = trip;
    }
}
