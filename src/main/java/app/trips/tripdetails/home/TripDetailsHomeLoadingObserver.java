/*
 * Subscribe-time consumer that shows the home screen's progress indicator when a stream is
 * subscribed, if a view is attached. The Disposable argument is not used.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class TripDetailsHomeLoadingObserver implements Consumer<Disposable> {
    public final TripDetailsPresenter presenter;

    public TripDetailsHomeLoadingObserver(TripDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable t) {
        TripDetailsHomeStateView view = presenter.view;
        if (view != null) {
            view.showProgress();
        }
    }
}
