/*
 * Scrolls the presenter's current view to the top for each Unit it receives.
 */
package app.offers.completed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public final class ScrollToTopConsumer<T> implements Consumer<Unit> {
    public final CompletedTripsPresenter $presenter;

    public ScrollToTopConsumer(CompletedTripsPresenter presenter) {
        this.$presenter = presenter;
    }

    @Override
    public void accept(Unit it) {
        this.$presenter.value.scrollToTop();
    }
}
