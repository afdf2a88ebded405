/*
 * Shared, stateless error handler for the current-trip load. It logs the Throwable under the
 * presenter's TAG and does nothing else, so the dialog stays as it is.
 */
package q.a.a.a.c.pickupspot;

import io.reactivex.functions.Consumer;

public final class TripErrorConsumer<T> implements Consumer {
    public static final TripErrorConsumer INSTANCE = new TripErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable th2 = (Throwable) obj;
        String tag = PickupSpotPresenter.TAG;
        app.util.AppUtilsKt.logError(tag, th2, "Error on get current trip");
    }
}
