/*
 * RxJava subscribe-time consumer that shows progress on the presenter's current view as a stream
 * starts. It does nothing when no view is attached and discards the Disposable it is given.
 */
package tripdetails.accepted;

import app.home.ProgressView;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingStartConsumer<T> implements Consumer<Disposable> {
    public final TripDetailsAcceptedPresenter presenter;

    public ShowLoadingStartConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Disposable disposable) {
        ProgressView progressView = this.presenter.view;
        if (progressView != null) {
            progressView.showProgress();
        }
    }
}
