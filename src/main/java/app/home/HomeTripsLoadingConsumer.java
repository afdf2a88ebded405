/*
 * Callback that hides the progress indicator of the presenter's view on every emitted item and
 * ignores the item itself; it does nothing with no view attached.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeTripsLoadingConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;

    @Override 
    public void accept(Object obj) {
        ProgressView progressView = (ProgressView) this.presenter.view;
        if (progressView != null) {
            progressView.hideProgress();
        }
    }

    public HomeTripsLoadingConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }
}
