/*
 * Error consumer that only logs the Throwable under the presenter's tag name; the count and the
 * view stay as they were.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsCountErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsCountErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
