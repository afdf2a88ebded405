/*
 * RxJava completion callback that tells the confirm-arrival screen picking is complete. It reads
 * the presenter's view only when run, so a detached screen is skipped.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import io.reactivex.functions.Action;

public final class ConfirmArrivalCompleteAction implements Action {
	public final ConfirmArrivalPresenter presenter;

	public ConfirmArrivalCompleteAction(ConfirmArrivalPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		ConfirmArrivalView view = presenter.view;
		if (view != null) {
			view.showPickingComplete();
		}
	}
}
