/*
 * Success callback for the refreshed accepted-offers fetch. It casts the result to a SortedMap of
 * dates to offer collections and hands it to the presenter's showOffersByDate, which sets the
 * count and builds the list.
 */
package app.offers.accepted2;

import java.util.SortedMap;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OffersMapConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public OffersMapConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        SortedMap it = (SortedMap) o;
        AcceptedOffersPresenter2 acceptedOffersPresenter2 = this.$receiver;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AcceptedOffersPresenter2.access$showOffersByDate(acceptedOffersPresenter2, it);
    }
}
