/*
 * RxJava Action holding a trip and a ManifestReviewPresenter: when run, it shows the retry and
 * complete controls on the view, then asks the presenter to wait for approval of the trip's id.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.functions.Action;

public final class TripDepartAction implements Action {
    public final BelnerelTrip trip;
    public final ManifestReviewPresenter presenter;

    public TripDepartAction(BelnerelTrip belnerelTrip, ManifestReviewPresenter manifestReviewPresenter) {
        this.trip = belnerelTrip;
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void run() {
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.showRetry();
        }
        // The view is re-read and null-checked for each call; waitForApproval runs even when no
        // view is attached.
        LoadView loadView2 = this.presenter.view;
        if (loadView2 != null) {
            loadView2.showCompleteButton();
        }
        this.presenter.waitForApproval(this.trip.getTripId());
    }
}
