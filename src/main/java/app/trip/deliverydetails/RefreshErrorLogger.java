package app.trip.deliverydetails;

import app.util.AppUtilsKt;

/**
 * Single shared instance with no state. Logs each throwable it receives under the presenter's tag.
 */
public final class RefreshErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("DeliveryDetailsPresenter", (Throwable) o, null);
    }
}
