/*
 * RxJava error consumer for the trip-in-progress check: it clears the presenter's loading state
 * and then logs the throwable.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AcceptedTripCheckErrorConsumer<T> implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedTripCheckErrorConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // Loading is turned off first, so a failed check does not leave the screen in its loading
        // state.
        this.presenter.updateLoadingState(false);
        AppUtilsKt.logError("TripDetailsAcceptedPresenter", throwable, "Error on checking for trip in progress");
    }
}
