/*
 * RxJava action that hides progress on the accepted presenter's current view when it runs.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Action;

public final class AcceptedLoadingEndAction implements Action {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedLoadingEndAction(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void run() {
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // A null view is skipped without error; the view is read on every run, not captured at
        // construction.
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.hideProgress();
        }
    }
}
