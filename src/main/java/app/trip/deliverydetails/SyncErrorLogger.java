/*
 * Stateless RxJava consumer, shared through INSTANCE, that logs a received Throwable with the
 * DeliveryDetailsPresenter tag.
 */
package app.trip.deliverydetails;

import app.util.AppUtilsKt;

public final class SyncErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final SyncErrorLogger INSTANCE = new SyncErrorLogger<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("DeliveryDetailsPresenter", (Throwable) o, null);
    }
}
