/*
 * RxJava error consumer that logs the failure under the accepted presenter's tag and then still
 * calls subscribeToEvents, so an error does not stop the event subscription.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AcceptedErrorConsumer implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedErrorConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        // The item is cast to Throwable; an item of any other type would throw ClassCastException
        // here.
        AppUtilsKt.logError("TripDetailsAcceptedPresenter", (Throwable) o, "Error on getting pickReadyStatus");
        this.presenter.subscribeToEvents();
    }
}
