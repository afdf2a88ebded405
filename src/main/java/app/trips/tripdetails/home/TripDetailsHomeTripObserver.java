/*
 * Success consumer that logs a screen-rendered analytics event for each trip, using the
 * presenter's trip event logger and the TripDetailsHomeActivity screen name. It does not update
 * the view.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class TripDetailsHomeTripObserver implements Consumer<Trip> {
	public final TripDetailsPresenter presenter;

	public TripDetailsHomeTripObserver(TripDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Trip trip) {
		// Default-argument variant: mask 4 leaves the third argument at its default
		TripEventLogger.logScreenRenderedDefault(presenter.tripAnalyticsManager, trip, "TripDetailsHomeActivity", null, 4, null);
	}
}
