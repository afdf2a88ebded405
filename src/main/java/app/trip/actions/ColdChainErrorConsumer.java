/*
 * Error callback for the cold chain expiry request. It builds an analytics error event in the
 * "trip" category with a fixed description, adds the trip id under the "trip" key, and sends the
 * event through the captured TripActions' analytics manager. Used with doOnError, it only reports
 * the error; the failure still reaches the subscriber.
 */
package app.trip.actions;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.functions.Consumer;

public final class ColdChainErrorConsumer<T> implements Consumer {
    public final TripActions this$0;
    public final String $tripId;

    public ColdChainErrorConsumer(TripActions tripActions, String tripId) {
        this.this$0 = tripActions;
        this.$tripId = tripId;
    }

    @Override
    public void accept(Object o) {
        Throwable exception = (Throwable) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.this$0.tripAnalyticsManager;
        String tripId = this.$tripId;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "it");
        // Throws if the captured TripActions has no analytics manager.
        Objects.requireNonNull(baseAnalyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripId, "tripId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        String actionDescription = "Error on retrieving cold chain cancellation time.";
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionDescription, "actionDescription");
        AnalyticsEvent errorEvent = baseAnalyticsEvents.buildErrorEvent2(exception, "trip", actionDescription);
        // The trip id is added before sending, so the event goes out with it.
        errorEvent.params.put("trip", tripId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorEvent, "buildErrorEvent(exceptio…         tripId\n        )");
        baseAnalyticsEvents.sendEvent(errorEvent);
    }
}
