/*
 * Error side effect on the snapshot request: sends an analytics error event named tripSnapshot
 * with the throwable, a fixed message and the trip id. It does not handle the error, which still
 * reaches the subscriber.
 */
package app.earnings.tripdetails.presenter;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.functions.Consumer;

public final class TripSnapshotErrorLogger<T> implements Consumer<Throwable> {
    public final TripSnapshotInteractor interactor;
    /**
     * Kept so the event can name the trip whose snapshot failed.
     */
    public final String tripId;

    public TripSnapshotErrorLogger(TripSnapshotInteractor tripSnapshotInteractor, String tripId) {
        this.interactor = tripSnapshotInteractor;
        this.tripId = tripId;
    }

    @Override
    public void accept(Throwable throwable) {
        BaseAnalyticsEvents analytics = this.interactor.earningsAnalyticsManager;
        String tripId = this.tripId;
        AnalyticsEvent event = analytics.buildErrorEvent2(throwable, "tripSnapshot", "Error on getting trip snapshot");
        event.putValue("tripId", tripId);
        analytics.sendEvent(event);
    }
}
