/*
 * Error callback for deleting canceled tasks. It logs the throwable through the captured
 * TripActions' trip logger, with a message naming the order ids and the trip.
 */
package app.trip.actions;

import java.util.Arrays;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

public final class DeleteCanceledTasksErrorHandler<T> implements Consumer {
    public final TripActions this$0;
    public final String[] $orderIds;
    public final String $tripId;

    public DeleteCanceledTasksErrorHandler(TripActions tripActions, String[] orderIds, String tripId) {
        this.this$0 = tripActions;
        this.$orderIds = orderIds;
        this.$tripId = tripId;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripEventLogger = this.this$0.tripAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        StringBuilder sb = new StringBuilder();
        sb.append("Error on delete canceled orderIds:");
        // Example: order ids {"A1","B2"} and trip T9 give "Error on delete canceled orderIds:[A1,
        // B2] from trip:T9"; a null array prints as "null".
        sb.append(Arrays.toString(this.$orderIds));
        sb.append(" from trip:");
        sb.append(this.$tripId);
        tripEventLogger.logError(throwable, sb.toString());
    }
}
