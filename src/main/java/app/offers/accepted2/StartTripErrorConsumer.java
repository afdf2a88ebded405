/*
 * Error callback for setting an already active trip as current. The failure is logged under the
 * presenter's tag name, and no view state changes.
 */
package app.offers.accepted2;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class StartTripErrorConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public StartTripErrorConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.$receiver), it, null);
    }
}
