/*
 * Error callback for the refreshed accepted-offers fetch. It casts the value to a Throwable and
 * passes it to the presenter's showLoadError, which logs it, shows the empty state and sets a null
 * count.
 */
package app.offers.accepted2;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadErrorConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public LoadErrorConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        AcceptedOffersPresenter2 acceptedOffersPresenter2 = this.$receiver;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AcceptedOffersPresenter2.access$showLoadError(acceptedOffersPresenter2, it);
    }
}
