/*
 * RxJava consumer run with the task returned after a rejection. It first adds one to the task
 * bottom sheet count kept in the settings preferences, then logs the rejected order with the
 * captured trip and reason, and then logs that the driver is en route to return.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTaskCountingConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReturnsDependencies $dependencies;
    public final ReturnReason $returnReason;
    public final Trip $trip;

    public ReturnTaskCountingConsumer(ReturnsDependencies returnsDependencies, Trip trip, ReturnReason returnReason) {
        this.$dependencies = returnsDependencies;
        this.$trip = trip;
        this.$returnReason = returnReason;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        ReturnsDependencies returnsDependencies = this.$dependencies;
        // Read, add one, write back. A stored count of 2 becomes 3.
        returnsDependencies.settingsRepository.setTaskBottomSheetCount(returnsDependencies.settingsRepository.getTaskBottomSheetCount() + 1);
        TripEventLogger tripEventLogger = this.$dependencies.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        tripEventLogger.logRejectOrder(task, this.$trip, this.$returnReason);
        this.$dependencies.tripAnalyticsManager.logEnRouteToReturn(task, this.$trip);
    }
}
