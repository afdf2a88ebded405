/*
 * RxJava consumer that shows progress on the accepted presenter's view whenever an item arrives,
 * whatever that item is.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

public final class AcceptedLoadingStartConsumer implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedLoadingStartConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // Does nothing while the presenter's view field is null.
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.showProgress();
        }
    }
}
