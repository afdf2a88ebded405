/*
 * Forwards each count it receives unchanged to the presenter's view through showCount, null
 * included.
 */
package app.offers.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsCountConsumer<T> implements Consumer<Integer> {
    public final CompletedTripsPresenter $presenter;

    public CompletedTripsCountConsumer(CompletedTripsPresenter presenter) {
        this.$presenter = presenter;
    }

    @Override
    public void accept(Integer count) {
        this.$presenter.value.showCount(count);
    }
}
