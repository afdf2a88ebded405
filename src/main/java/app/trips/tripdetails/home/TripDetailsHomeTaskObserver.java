package app.trips.tripdetails.home;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import app.analytics.events.AppScreen;
import io.reactivex.functions.Consumer;

/**
 * For each task, hands it to the view through AppUtilsKt.setTaskFlagDefault and then records the order line location
 * for the HOME screen.
 */
public final class TripDetailsHomeTaskObserver implements Consumer<Task> {
	public final TripDetailsPresenter presenter;

	public TripDetailsHomeTaskObserver(TripDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Task t) {
		TripDetailsHomeStateView view = presenter.view;
		if (view != null) {
			// Default-argument variant: mask 2 leaves the flag at its default
			app.util.AppUtilsKt.setTaskFlagDefault(view, t);
		}
		// This sits outside the view check, so the analytics entry is written even with no screen
		// attached.
		presenter.tripAnalyticsManager.logOrderLineLocation(t.getOrderId(), AppScreen.HOME);
	}
}
