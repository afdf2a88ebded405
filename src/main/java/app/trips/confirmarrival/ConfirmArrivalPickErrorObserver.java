package app.trips.confirmarrival;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import io.reactivex.functions.Consumer;

public final class ConfirmArrivalPickErrorObserver implements Consumer<Throwable> {
	public final ConfirmArrivalPresenter presenter;

	public ConfirmArrivalPickErrorObserver(ConfirmArrivalPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Throwable error) {
		// The error is passed to AppUtilsKt.logError before the view check, so that call runs even with no
		// screen attached.
		app.util.AppUtilsKt.logError("ConfirmArrivalPresenter", error, "Something went wrong while picking");
		ConfirmArrivalView view = presenter.view;
		if (view != null) {
			view.showError();
		}
	}
}
