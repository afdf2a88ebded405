/*
 * Completion action that hides the trip details on the home screen when a stream finishes. It
 * skips the call if the presenter has no view.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import io.reactivex.functions.Action;

public final class TripDetailsHomeCompleteAction implements Action {
	public final TripDetailsPresenter presenter;

	public TripDetailsHomeCompleteAction(TripDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		TripDetailsHomeStateView view = presenter.view;
		if (view != null) {
			view.hideTripDetails();
		}
	}
}
