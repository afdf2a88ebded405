/*
 * On any error, logs a fixed informational message about a null trip under the presenter's tag;
 * the throwable itself is not logged.
 */
package app.trip.progress.handlers;

public final class TripNullErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this.presenter), "Trip is null... See what's going on...");
    }

    public TripNullErrorConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
