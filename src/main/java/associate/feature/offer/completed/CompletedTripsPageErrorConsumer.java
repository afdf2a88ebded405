/*
 * Sends a failed page load to CompletedTripsPresenter.handleLoadError, which logs with a fixed
 * message, shows no results and clears the count.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsPageErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsPageErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        String tagName = app.util.AppUtilsKt.getTagName(completedTripsPresenter);
        // A null error throws here before handleLoadError runs.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // pageIndex is left as it was, so the same page is requested again next time.
        CompletedTripsPresenter.handleLoadError(completedTripsPresenter, tagName, it);
    }
}
