/*
 * Shared error consumer that logs a Throwable under the TripFlowRouter tag when reading the cold
 * chain cancellation time fails.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class ColdChainErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final ColdChainErrorLogger INSTANCE = new ColdChainErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("TripFlowRouter", (Throwable) obj, "Something went wrong while retrieving cold chain cancellation time from DB.");
    }
}
