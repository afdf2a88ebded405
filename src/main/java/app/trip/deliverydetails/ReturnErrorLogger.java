package app.trip.deliverydetails;

import app.util.AppUtilsKt;

/**
 * Single shared instance with no state. Logs each received throwable under the presenter's tag.
 */
public final class ReturnErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ReturnErrorLogger INSTANCE = new ReturnErrorLogger<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("DeliveryDetailsPresenter", (Throwable) o, null);
    }
}
