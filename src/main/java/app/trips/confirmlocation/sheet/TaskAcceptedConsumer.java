/*
 * After a successful task return, records two analytics events for the returned task and its trip:
 * first the rejection with its return reason, then the en-route-to-return event.
 * ConfirmTaskDependencies attaches it through doOnSuccess.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TaskAcceptedConsumer<T> implements Consumer {
    public final ConfirmTaskDependencies dependencies;
    public final ReturnReason returnReason;
    public final Trip trip;

    public TaskAcceptedConsumer(ConfirmTaskDependencies confirmTaskDependencies, Trip trip, ReturnReason returnReason) {
        this.dependencies = confirmTaskDependencies;
        this.trip = trip;
        this.returnReason = returnReason;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Task task = (Task) obj;
        TripEventLogger tripEventLogger = this.dependencies.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        // The rejection is logged before the en-route event, so each returned task produces the
        // two events in that order.
        tripEventLogger.logRejectOrder(task, this.trip, this.returnReason);
        this.dependencies.tripAnalyticsManager.logEnRouteToReturn(task, this.trip);
    }
}
