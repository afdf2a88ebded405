/*
 * Forwards each emitted count to the presenter's current view, its value field, through
 * updateCount, without a null check on that view.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsCountConsumer<T> implements Consumer<Integer> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsCountConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Integer it) {
        this.presenter.value.updateCount(it);
    }
}
