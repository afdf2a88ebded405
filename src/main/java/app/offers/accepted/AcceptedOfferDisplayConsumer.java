/*
 * Shows the offer fixed at construction in the presenter's view whenever a value is emitted. The
 * emitted string itself is ignored.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;

public final class AcceptedOfferDisplayConsumer<T> implements Consumer<String> {
    public final AcceptedOffersPresenter presenter;
    public final Offer offer;

    public AcceptedOfferDisplayConsumer(AcceptedOffersPresenter acceptedOffersPresenter, Offer offer2) {
        presenter = acceptedOffersPresenter;
        offer = offer2;
    }

    @Override
    public void accept(String str) {
        // The view is read at emission time, so a view detached since construction is skipped
        // rather than called.
        AcceptedOffersView acceptedOffersView = presenter.view;
        if (acceptedOffersView != null) {
            acceptedOffersView.showOffer(offer);
        }
    }
}
