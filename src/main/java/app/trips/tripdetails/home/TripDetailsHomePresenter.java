/*
 * Adds nothing to TripActionsInteractor. It only passes the trip repository, trip event logger and
 * arrival-estimate interactor to that superclass constructor, in that order.
 */
package app.trips.tripdetails.home;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.home.EstimatedArrivalInteractor;
import app.features.trips.tripdetails.TripActionsInteractor;

public final class TripDetailsHomePresenter extends TripActionsInteractor {
	public TripDetailsHomePresenter(
		TripRepository tripRepository,
		TripEventLogger tripAnalyticsManager,
		EstimatedArrivalInteractor estimatedArrivalUseCase
	) {
		super(tripRepository, tripAnalyticsManager, estimatedArrivalUseCase);
	}
}
