/*
 * On each Unit signal, tells the presenter's view to show its empty view; the Unit value carries
 * no data and is ignored.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public final class CompletedTripsResetConsumer<T> implements Consumer<Unit> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsResetConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Unit unit) {
        this.presenter.value.showEmptyView();
    }
}
