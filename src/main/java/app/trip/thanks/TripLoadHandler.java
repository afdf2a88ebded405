/*
 * Success callback of the thanks screen's initial trip load. It logs that UserThanksFragment was
 * rendered for the trip, then stores the trip on the presenter for the continue action.
 */
package app.trip.thanks;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class TripLoadHandler<T> implements Consumer<Trip> {
    public final UserThanksPresenter presenter;

    public TripLoadHandler(UserThanksPresenter userThanksPresenter) {
        this.presenter = userThanksPresenter;
    }

    @Override
    public void accept(Trip trip) {
        TripEventLogger.logScreenRenderedDefault(this.presenter.tripAnalyticsManager, trip, "UserThanksFragment", null, 4, null);
        this.presenter.trip = trip;
    }
}
