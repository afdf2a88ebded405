/*
 * Error handler that casts the value to a Throwable and logs it under the presenter's tag with no
 * message text.
 */
package app.trip.returnflow;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TripErrorLogger<T> implements Consumer {
    public static final TripErrorLogger INSTANCE = new TripErrorLogger<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(ReturnTripPresenter.TAG, throwable, null);
    }
}
