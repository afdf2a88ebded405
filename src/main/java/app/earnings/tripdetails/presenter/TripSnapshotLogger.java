/*
 * Success side effect on the snapshot request: sends an analytics event tripSnapshot with result,
 * carrying the trip converted to a map under the key "trip". The trip itself passes on unchanged.
 */
package app.earnings.tripdetails.presenter;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class TripSnapshotLogger<T> implements Consumer<Trip> {
    public final TripSnapshotInteractor interactor;

    public TripSnapshotLogger(TripSnapshotInteractor tripSnapshotInteractor) {
        this.interactor = tripSnapshotInteractor;
    }

    @Override
    public void accept(Trip trip) {
        BaseAnalyticsEvents analytics = this.interactor.earningsAnalyticsManager;
        AnalyticsEvent event = analytics.buildEvent2("tripSnapshot", "result");
        event.putValue("trip", analytics.tripToMap(trip));
        analytics.sendEvent(event);
    }
}
