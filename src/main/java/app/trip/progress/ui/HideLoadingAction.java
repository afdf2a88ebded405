/*
 * Hides the loading indicator once the trip update stream ends. Because it is attached with
 * doFinally, it runs after success, error or disposal alike.
 */
package app.trip.progress.ui;

import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final TripProgressPresenter presenter;

    public HideLoadingAction(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void run() {
        TripProgressView view = this.presenter.view;
        // When the presenter has no view, nothing happens.
        if (view != null) {
            view.hideLoading();
        }
    }
}
