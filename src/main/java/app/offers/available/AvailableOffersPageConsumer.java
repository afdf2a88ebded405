/*
 * Receives an integer and, when the presenter has a view attached, asks that view to reject the
 * offer at that position; with no view the value is dropped.
 */
package app.offers.available;

import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AvailableOffersPageConsumer<T> implements Consumer<Integer> {
    public final AvailableOffersPresenter $presenter;

    public AvailableOffersPageConsumer(AvailableOffersPresenter presenter) {
        this.$presenter = presenter;
    }

    @Override
    public void accept(Integer offerCount) {
        AvailableOffersView view = this.$presenter.view;
        if (view != null) {
            // Unboxing with intValue means a null value would throw NullPointerException here.
            view.rejectOfferAt(offerCount.intValue());
        }
    }
}
