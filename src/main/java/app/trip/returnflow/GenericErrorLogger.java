/*
 * Error handler for an Rx stream: casts the incoming value to a Throwable and logs it under the
 * presenter's tag with no message.
 */
package app.trip.returnflow;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class GenericErrorLogger<T> implements Consumer {
    public static final GenericErrorLogger INSTANCE = new GenericErrorLogger<>();

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        AppUtilsKt.logError(ReturnTripPresenter.TAG, throwable, null);
    }
}
