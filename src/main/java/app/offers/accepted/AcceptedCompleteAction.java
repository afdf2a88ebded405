package app.offers.accepted;

import app.home.ProgressView;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Action;

/**
 * Runs on completion and hides the view's progress indicator. It does nothing when no view is
 * attached.
 */
public final class AcceptedCompleteAction implements Action {
    public final AcceptedOffersPresenter presenter;

    public AcceptedCompleteAction(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public final void run() {
        ProgressView progressView = presenter.view;
        if (progressView != null) {
            progressView.hideProgress();
        }
    }
}
