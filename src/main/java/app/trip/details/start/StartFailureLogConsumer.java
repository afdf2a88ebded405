/*
 * Error handler for TripStartPresenter's enroute-to-pickup call. It logs the throwable under the
 * presenter's tag with a null message and shows nothing on the view.
 */
package app.trip.details.start;

import app.util.AppUtilsKt;

public final class StartFailureLogConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final TripStartPresenter presenter;

    public StartFailureLogConsumer(TripStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
