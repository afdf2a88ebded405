/*
 * Subscribe-time consumer bound to a HomeTripsPresenter. It ignores the Disposable and shows
 * progress on the presenter's current view, skipping a null view. TripsHideAction hides the
 * progress when the request ends.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the progress indicator when the trips request is subscribed.
 */

public final class TripsLoadingConsumer<T> implements Consumer<Disposable> {

    public final HomeTripsPresenter presenter;

    public TripsLoadingConsumer(final HomeTripsPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        HomeTripsView view = presenter.view;
        if (view != null)
            view.showProgress();
    }
}
