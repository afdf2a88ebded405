/*
 * Shared error handler for the trip-snapshot load: it only logs the throwable with a fixed tag and
 * message, and changes nothing on screen.
 */
package app.earnings.tripdetails.presenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class EarningTripDetailsErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * One stateless instance serves every subscription.
     */
    public static final EarningTripDetailsErrorConsumer INSTANCE = new EarningTripDetailsErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("EarningTripDetailsPresenter", throwable, "Error on loading trip snapshot");
    }
}
