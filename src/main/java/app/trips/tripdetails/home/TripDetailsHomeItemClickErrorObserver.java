/*
 * On an item-click stream error, it redraws the item count from the presenter's last stored
 * position, which the item-click observer keeps. It then logs the error whether or not a view
 * exists.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import io.reactivex.functions.Consumer;

public final class TripDetailsHomeItemClickErrorObserver implements Consumer<Throwable> {
	public final TripDetailsPresenter presenter;

	public TripDetailsHomeItemClickErrorObserver(TripDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Throwable t) {
		TripDetailsHomeStateView view = presenter.view;
		if (view != null) {
			view.showItemCount(presenter.position);
		}
		app.util.AppUtilsKt.logError("TripDetailsPresenter", t, "Error on itemClickObserver");
	}
}
