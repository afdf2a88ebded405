/*
 * Stores each clicked position on the presenter before updating the view. This lets the item-click
 * error observer show that count later, even if no view is attached at click time.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import io.reactivex.functions.Consumer;

public final class TripDetailsHomeItemClickObserver implements Consumer<Integer> {
	public final TripDetailsPresenter presenter;

	public TripDetailsHomeItemClickObserver(TripDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Integer t) {
		presenter.position = t;
		TripDetailsHomeStateView view = presenter.view;
		if (view != null) {
			view.showItemCount(t);
		}
	}
}
