/*
 * Error consumer that only logs the Throwable under the presenter's tag name, without an extra
 * message, and leaves the view unchanged.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsOffersErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsOffersErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
