/*
 * Logs a failure to start the next task as a task error. It adds the trip and task captured when
 * the consumer was built, so the log names the failing task even though the error itself carries
 * neither.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class StartTaskErrorConsumer<T> implements Consumer {
    public final DeliveryNextTaskDependencies deps;
    public final Trip trip;
    public final Task task;

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        TripEventLogger tripAnalyticsManager = this.deps.tripAnalyticsManager;
        Trip trip = this.trip;
        Task task = this.task;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        tripAnalyticsManager.logTaskError(trip, task, error, "Error on start next task");
    }

    public StartTaskErrorConsumer(DeliveryNextTaskDependencies deps, Trip trip, Task task) {
        this.deps = deps;
        this.trip = trip;
        this.task = task;
    }
}
