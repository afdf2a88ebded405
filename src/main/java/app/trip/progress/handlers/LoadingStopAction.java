/*
 * Hides the loading indicator on the presenter's view when run, the counterpart of
 * LoadingStartConsumer.
 */
package app.trip.progress.handlers;

import io.reactivex.functions.Action;

public final class LoadingStopAction implements Action {
    public final TripProgressPresenter2 presenter;

    @Override
    public final void run() {
        this.presenter.value.hideLoading();
    }

    public LoadingStopAction(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
