/*
 * Logs any throwable it receives with a fixed message. It holds no state, so a single shared
 * INSTANCE is used.
 */
package app.belnerel.home;

import io.reactivex.functions.Consumer;

public final class TripLoadErrorHandler<T> implements Consumer<Throwable> {
    public static final TripLoadErrorHandler INSTANCE = new TripLoadErrorHandler<>();

    @Override
    public final void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError("Error loading trip data", throwable, null);
    }
}
