/*
 * Each emitted Integer/offer pair is handed unchanged to the view's acceptOffer, with the view
 * read from the presenter on every emission.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives a claimed position and offer pair and has the view accept it.
 */
public final class AvailableOffersResultConsumer<T> implements Consumer<Pair<Integer, AvailableOffer>> {
    /**
     * Read on each call, so the consumer follows whatever view the presenter holds at that moment.
     */
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersResultConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Pair<Integer, AvailableOffer> pair) {
        AvailableOffersView view = this.presenter.view;
        // With no view present the pair is skipped and is not kept.
        if (view != null) {
            // A null pair throws here instead of reaching acceptOffer.
            Intrinsics.checkNotNullExpressionValue(pair, "it");
            view.acceptOffer(pair);
        }
    }
}
