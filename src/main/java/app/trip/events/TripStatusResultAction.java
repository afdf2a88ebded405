/*
 * Action that sends a postTripStatus result analytics event, with the TripEventStatus it was built
 * with attached as a map under trip.
 */
package app.trip.events;

import com.miroro.sparkdriver.data.model.trip.TripEventStatus;

import java.util.Map;

import app.analytics.events.BelnerelTaskEventTracker;

import io.reactivex.functions.Action;

public final class TripStatusResultAction implements Action {
    public final TripEventPublisher eventPublisher;
    public final TripEventStatus tripEventStatus;

    public TripStatusResultAction(TripEventPublisher tripEventPublisher, TripEventStatus tripEventStatus) {
        this.eventPublisher = tripEventPublisher;
        this.tripEventStatus = tripEventStatus;
    }

    /**
     * As an Action it receives no value, so the event describes only the status given at
     * construction; TripStatusErrorConsumer covers the failure side with an error event.
     */
    @Override // Action
    public final void run() {
        BelnerelTaskEventTracker tracker = this.eventPublisher.jobAnalyticsManager;
        Map<String, Object> statusMap = tracker.tripToMap(this.tripEventStatus);
        anivia.tracker.core.AnalyticsEvent event = tracker.buildEvent2("postTripStatus", "result");
        event.putValue("trip", statusMap);
        tracker.sendEvent(event);
    }
}
