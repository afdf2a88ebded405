/*
 * Error handler for a trip-status post: it turns the Throwable into a postTripStatus error event,
 * attaches the TripEventStatus it was built with as a map under trip, and sends the event through
 * the publisher's analytics tracker.
 */
package app.trip.events;

import com.miroro.sparkdriver.data.model.trip.TripEventStatus;

import app.analytics.events.BelnerelTaskEventTracker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TripStatusErrorConsumer<T> implements Consumer {
    public final TripEventPublisher eventPublisher;
    public final TripEventStatus tripEventStatus;

    public TripStatusErrorConsumer(TripEventPublisher tripEventPublisher, TripEventStatus tripEventStatus) {
        this.eventPublisher = tripEventPublisher;
        this.tripEventStatus = tripEventStatus;
    }

    @Override // Consumer
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BelnerelTaskEventTracker belnerelTaskEventTracker = this.eventPublisher.jobAnalyticsManager;
        TripEventStatus tripEventStatus = this.tripEventStatus;
        // A null Throwable throws here, before any event is built.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        anivia.tracker.core.AnalyticsEvent event = belnerelTaskEventTracker.buildErrorEvent2(throwable, "postTripStatus", "Error posting trip status");
        // The status captured at construction is reported, not anything carried by the error.
        event.putValue("trip", belnerelTaskEventTracker.tripToMap(tripEventStatus));
        belnerelTaskEventTracker.sendEvent(event);
    }
}
