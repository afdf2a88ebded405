/*
 * Action that turns on the progress indicator of the presenter's current view, and does nothing
 * when no view is attached; the view must implement ProgressView.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeTripsCompleteAction implements io.reactivex.functions.Action {
    public final HomeTripsPresenter presenter;

    @Override 
    public final void run() {
        ProgressView progressView = (ProgressView) this.presenter.view;
        if (progressView != null) {
            progressView.showProgress();
        }
    }

    public HomeTripsCompleteAction(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }
}
