/*
 * RxJava consumer that ignores the item it gets and has the accepted-trip presenter call
 * subscribeToEvents, so the event subscription starts after that item arrives.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

public final class AcceptedCompletedConsumer implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedCompletedConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        this.presenter.subscribeToEvents();
    }
}
