/*
 * Logs each error it receives, with the full throwable, under a tag taken from the presenter; it
 * changes no screen state.
 */
package app.trip.progress.handlers;

public final class TripErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }

    public TripErrorConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
