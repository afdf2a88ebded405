/*
 * RxJava consumer that receives the Disposable when a stream is subscribed and shows the progress
 * indicator on the attached view, if one is present. The Disposable itself is not kept.
 */
package tripdetails.accepted;

import app.home.ProgressView;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final TripDetailsAcceptedPresenter presenter;

    public ShowLoadingConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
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
