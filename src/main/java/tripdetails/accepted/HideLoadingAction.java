/*
 * RxJava Action that hides the progress indicator on the presenter's view when run, and does
 * nothing if no view is attached.
 */
package tripdetails.accepted;

import app.home.ProgressView;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final TripDetailsAcceptedPresenter presenter;

    public HideLoadingAction(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ProgressView progressView = this.presenter.view;
        // The view is null while no screen is attached to the presenter, and hiding is then
        // skipped.
        if (progressView != null) {
            progressView.hideProgress();
        }
    }
}
