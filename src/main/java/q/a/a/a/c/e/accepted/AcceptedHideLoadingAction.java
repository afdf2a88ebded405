/*
 * RxJava action that hides the progress indicator on the accepted presenter's view when it runs.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Action;

public final class AcceptedHideLoadingAction implements Action {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedHideLoadingAction(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void run() {
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // The view is read each time the action runs and may be null; a null view makes the action
        // do nothing.
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.hideProgress();
        }
    }
}
