/*
 * Stateless error consumer shared through a single INSTANCE. It only logs item-click errors and
 * never touches the view.
 */
package app.trips.tripdetails.home;

import io.reactivex.functions.Consumer;

public final class TripDetailsHomeItemErrorObserver implements Consumer<Throwable> {
	public static final TripDetailsHomeItemErrorObserver INSTANCE = new TripDetailsHomeItemErrorObserver();

	@Override
	public void accept(Throwable t) {
		app.util.AppUtilsKt.logError("TripDetailsPresenter", t, "Error on itemClickObserver");
	}
}
