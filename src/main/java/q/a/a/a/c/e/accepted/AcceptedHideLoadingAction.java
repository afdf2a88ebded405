package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import r1.b.a0.a;

/**
 * Hides the progress indicator on the presenter's view when run. It is skipped while the view is
 * null.
 */
public final class AcceptedHideLoadingAction implements a {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedHideLoadingAction(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void run() {
        TripDetailsAcceptedView tripDetailsAcceptedView = (TripDetailsAcceptedView) this.presenter.view;
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.hideProgress();
        }
    }
}
