/*
 * Logs each trip it receives at info level under the NewTripPresenter tag, appending the trip's
 * string form to a fixed label.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.util.AppUtilsKt;

public final class CancelledTripLogger<T> implements io.reactivex.functions.Consumer {
    public static final CancelledTripLogger INSTANCE = new CancelledTripLogger<>();

    public CancelledTripLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logInfo("NewTripPresenter", "onCancelledTripLocationReceived -> " + (Trip) o);
    }
}
