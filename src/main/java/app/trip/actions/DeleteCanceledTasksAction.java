/*
 * Runs when deleting canceled tasks from a trip completes. It sends one analytics event, category
 * "trip" and name "deleteCanceledTasks", carrying the trip id and the array of order ids that were
 * removed.
 */
package app.trip.actions;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.functions.Action;

public final class DeleteCanceledTasksAction implements Action {
    public final TripActions this$0;
    public final String $tripId;
    public final String[] $orderIds;

    public DeleteCanceledTasksAction(TripActions tripActions, String tripId, String[] orderIds) {
        this.this$0 = tripActions;
        this.$tripId = tripId;
        this.$orderIds = orderIds;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents analyticsEvents = this.this$0.tripAnalyticsManager;
        String tripId = this.$tripId;
        String[] orderIds = this.$orderIds;
        Objects.requireNonNull(analyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripId, "tripId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        AnalyticsEvent event = analyticsEvents.buildEvent2("trip", "deleteCanceledTasks");
        // The trip id goes into the event params directly, while the order id array goes through
        // putValue.
        event.params.put("tripId", tripId);
        event.putValue("orderIds", orderIds);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(event, "buildEvent(\n            …rderIds\n                )");
        analyticsEvents.sendEvent(event);
    }
}
