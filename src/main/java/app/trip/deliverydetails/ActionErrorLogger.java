/*
 * Stateless RxJava consumer, shared through INSTANCE, that logs the received Throwable under the
 * DeliveryDetailsPresenter tag.
 */
package app.trip.deliverydetails;

import app.util.AppUtilsKt;

public final class ActionErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ActionErrorLogger INSTANCE = new ActionErrorLogger<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("DeliveryDetailsPresenter", (Throwable) o, null);
    }
}
