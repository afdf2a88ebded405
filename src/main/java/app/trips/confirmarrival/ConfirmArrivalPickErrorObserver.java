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
		// The error is passed to m1.c0.b.H1 before the view check, so that call runs even with no
		// screen attached.
		m1.c0.b.H1("ConfirmArrivalPresenter", error, "Something went wrong while picking");
		ConfirmArrivalView view = presenter.view;
		if (view != null) {
			view.showError();
		}
	}
}
