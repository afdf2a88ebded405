/*
 * Action bound to a HomeTripsPresenter. When run, it hides progress on the presenter's view as it
 * is at that moment and does nothing if the view is null; TripsLoadingConsumer shows the progress
 * it hides.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

import io.reactivex.functions.Action;

/**
 * Hides the progress indicator once the trips request ends.
 */

public final class TripsHideAction implements Action {

    public final HomeTripsPresenter presenter;

    public TripsHideAction(final HomeTripsPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        HomeTripsView view = presenter.view;
        if (view != null)
            view.hideProgress();
    }
}
