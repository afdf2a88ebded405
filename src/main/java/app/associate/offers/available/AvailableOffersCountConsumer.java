/*
 * Forwards each emitted count to the presenter's view through updateCount, reading the view from
 * the presenter again on every emission.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AvailableOffersCountConsumer<T> implements Consumer<Integer> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersCountConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Integer it) {
        AvailableOffersView view = this.presenter.view;
        // When the presenter's view field is null the count is dropped, not kept for a later view.
        if (view != null) {
            view.updateCount(it);
        }
    }
}
