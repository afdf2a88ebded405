/*
 * Forwards each Integer it receives, unchanged, to the presenter view's setOfferCount; a null
 * value reaches the view as null.
 */
package app.offers.accepted2;

import io.reactivex.functions.Consumer;

public final class OfferCountConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public OfferCountConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Integer it = (Integer) o;
        this.$receiver.value.setOfferCount(it);
    }
}
