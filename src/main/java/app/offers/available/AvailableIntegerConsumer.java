/*
 * Shows each emitted count on the presenter's view tab when a view is attached.
 */
package app.offers.available;

import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter;
import io.reactivex.functions.Consumer;

public final class AvailableIntegerConsumer<T> implements Consumer<Integer> {
    public final AvailableOffersPresenter presenter;

    public AvailableIntegerConsumer(AvailableOffersPresenter availableOffersPresenter) {
        presenter = availableOffersPresenter;
    }

    @Override
    public void accept(Integer count) {
        AvailableOffersView availableOffersView = presenter.view;
        if (availableOffersView != null) {
            // The boxed Integer is passed on as it is, with no null check and no unboxing.
            availableOffersView.showTabCount(count);
        }
    }
}
