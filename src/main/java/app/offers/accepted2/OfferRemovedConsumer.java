/*
 * Consumer for offer-removal events carried as a Pair of Offer and Integer. After a Kotlin null
 * check on the pair, it passes it unchanged to the presenter view's showOfferRemoved.
 */
package app.offers.accepted2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class OfferRemovedConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public OfferRemovedConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Pair it = (Pair) o;
        AcceptedOffersView view = this.$receiver.value;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        view.showOfferRemoved(it);
    }
}
