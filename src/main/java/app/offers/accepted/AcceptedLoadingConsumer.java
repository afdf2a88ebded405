package app.offers.accepted;

import app.home.ProgressView;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs when the subscription starts and shows the view's progress indicator. The Disposable itself
 * is not kept.
 */
public final class AcceptedLoadingConsumer<T> implements Consumer<Disposable> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedLoadingConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        ProgressView progressView = presenter.view;
        // There is no view while detached; then nothing happens.
        if (progressView != null) {
            progressView.showProgress();
        }
    }
}
