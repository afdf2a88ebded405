/*
 * Sends a postTripStatus requested analytics event carrying the TripEventStatus it was built with
 * as a map under trip; the value passed to accept is never read.
 */
package app.trip.events;

import com.miroro.sparkdriver.data.model.trip.TripEventStatus;

import java.util.Map;

import app.analytics.events.BelnerelTaskEventTracker;

import io.reactivex.functions.Consumer;

public final class TripStatusRequestConsumer<T> implements Consumer {
    public final TripEventPublisher eventPublisher;
    public final TripEventStatus tripEventStatus;

    public TripStatusRequestConsumer(TripEventPublisher tripEventPublisher, TripEventStatus tripEventStatus) {
        this.eventPublisher = tripEventPublisher;
        this.tripEventStatus = tripEventStatus;
    }

    @Override // Consumer
    public void accept(Object o) {
        BelnerelTaskEventTracker tracker = this.eventPublisher.jobAnalyticsManager;
        Map<String, Object> statusMap = tracker.tripToMap(this.tripEventStatus);
        // Differs from TripStatusResultAction only in the step name passed to buildEvent2.
        anivia.tracker.core.AnalyticsEvent event = tracker.buildEvent2("postTripStatus", "requested");
        event.putValue("trip", statusMap);
        tracker.sendEvent(event);
    }
}
