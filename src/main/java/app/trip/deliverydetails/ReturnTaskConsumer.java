/*
 * RxJava consumer run with the task returned after a rejection. For each emitted task, it logs a
 * rejected order with the trip and reason captured at construction, then logs that the driver is
 * en route to return, both through the dependencies' TripEventLogger.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTaskConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * Set once in the constructor. The same trip and reason are used for every emitted task.
     */
    public final ReturnsDependencies $dependencies;
    public final ReturnReason $returnReason;
    public final Trip $trip;

    public ReturnTaskConsumer(ReturnsDependencies returnsDependencies, Trip trip, ReturnReason returnReason) {
        this.$dependencies = returnsDependencies;
        this.$trip = trip;
        this.$returnReason = returnReason;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        TripEventLogger tripAnalyticsManager = this.$dependencies.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        tripAnalyticsManager.logRejectOrder(task, this.$trip, this.$returnReason);
        this.$dependencies.tripAnalyticsManager.logEnRouteToReturn(task, this.$trip);
    }
}
