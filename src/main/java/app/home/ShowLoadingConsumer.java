/*
 * Consumer that receives a Disposable and shows the presenter's progress indicator, so loading is
 * visible as soon as the work is subscribed. Nothing is shown when the view is null.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class ShowLoadingConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;

    public ShowLoadingConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }

    @Override
    public final void accept(Object o) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
        ProgressView progressView = this.presenter.view;
        if (progressView != null) {
            progressView.showProgress();
        }
    }
}
