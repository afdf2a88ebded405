/*
 * Error consumer that only logs the Throwable under the presenter's tag name with no extra
 * message; the view is not updated.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsUnitErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsUnitErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
