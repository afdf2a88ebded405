package app.trip.actions;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;

import q.w.a.c;

import r1.b.a0.d;

public final class ColdChainErrorConsumer<T> implements d {
    public final TripActions this$0;
    public final String $tripId;

    public ColdChainErrorConsumer(TripActions tripActions, String tripId) {
        this.this$0 = tripActions;
        this.$tripId = tripId;
    }

    /**
     * Sends an error event for a failed cold chain time lookup.
     */
    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.this$0.tripAnalyticsManager;
        String tripId = this.$tripId;
        t1.m.c.k.d(th, "it");
        // Throws NullPointerException if the analytics logger is null.
        Objects.requireNonNull(baseAnalyticsEvents);
        t1.m.c.k.e(tripId, "tripId");
        t1.m.c.k.e(th, "exception");
        String actionDescription = "Error on retrieving cold chain cancellation time.";
        t1.m.c.k.e(actionDescription, "actionDescription");
        c errorEvent = baseAnalyticsEvents.buildErrorEvent(th, "trip", actionDescription);
        // The trip id is stored under the key "trip" here, whereas the delete-canceled event uses
        // "tripId".
        errorEvent.a.put("trip", tripId);
        t1.m.c.k.d(errorEvent, "buildErrorEvent(exceptio…         tripId\n        )");
        baseAnalyticsEvents.sendEvent(errorEvent);
    }
}
