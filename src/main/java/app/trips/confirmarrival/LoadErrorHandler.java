/*
 * Shared, stateless error callback that logs a failure to load the current trip under the
 * ConfirmArrivalPresenter tag.
 */
package app.trips.confirmarrival;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class LoadErrorHandler<T> implements Consumer<Throwable> {
    public static final LoadErrorHandler INSTANCE = new LoadErrorHandler<>();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("ConfirmArrivalPresenter", throwable, "Error on load current trip");
    }
}
