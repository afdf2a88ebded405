/*
 * RxJava consumer that shows the progress indicator on the accepted presenter's view for each item
 * and ignores the item's value.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

public final class AcceptedShowLoadingConsumer<T> implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedShowLoadingConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // The view is looked up on every call; when it is null, the item is dropped with no
        // effect.
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.showProgress();
        }
    }
}
