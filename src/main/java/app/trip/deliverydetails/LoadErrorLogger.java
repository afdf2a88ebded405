package app.trip.deliverydetails;

import app.util.AppUtilsKt;

/**
 * Single shared instance with no state. Logs any received throwable under the presenter's tag.
 */
public final class LoadErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final LoadErrorLogger INSTANCE = new LoadErrorLogger<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("DeliveryDetailsPresenter", (Throwable) o, null);
    }
}
