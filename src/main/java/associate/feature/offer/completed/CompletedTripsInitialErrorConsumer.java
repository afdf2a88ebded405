/*
 * Routes a load error to CompletedTripsPresenter.handleLoadError, which logs it with a fixed
 * message and switches the view to no results with a null count.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsInitialErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsInitialErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        String tagName = app.util.AppUtilsKt.getTagName(completedTripsPresenter);
        // A null error throws here instead of being passed on.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The tag is computed here and passed in, so the log line carries the presenter's tag.
        CompletedTripsPresenter.handleLoadError(completedTripsPresenter, tagName, it);
    }
}
