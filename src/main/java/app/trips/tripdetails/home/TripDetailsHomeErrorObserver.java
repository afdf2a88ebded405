/*
 * Error consumer for loading the current trip. It first hides the progress indicator when a view
 * is attached, then logs the error, so logging happens even when no view is attached.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import io.reactivex.functions.Consumer;

public final class TripDetailsHomeErrorObserver implements Consumer<Throwable> {
	public final TripDetailsPresenter presenter;

	public TripDetailsHomeErrorObserver(TripDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Throwable t) {
		TripDetailsHomeStateView view = presenter.view;
		if (view != null) {
			view.hideProgress();
		}
		app.util.AppUtilsKt.logError("TripDetailsPresenter", t, "Error: Not able to get current trip");
	}
}
