package app.trip.progress.handlers;

import r1.b.a0.a;

/**
 * Action that hides the loading indicator whenever it is run.
 */
public final class LoadingStopAction implements a {
    public final TripProgressPresenter2 presenter;

    @Override
    public final void run() {
        this.presenter.view.hideLoading();
    }

    public LoadingStopAction(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
