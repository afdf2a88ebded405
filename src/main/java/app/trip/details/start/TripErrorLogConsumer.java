/*
 * Error handler for the refresh in TripStartPresenter's active-trip branch. It logs the throwable
 * under the presenter's tag with no message and leaves the view unchanged.
 */
package app.trip.details.start;

import app.util.AppUtilsKt;

public final class TripErrorLogConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final TripStartPresenter presenter;

    public TripErrorLogConsumer(TripStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
