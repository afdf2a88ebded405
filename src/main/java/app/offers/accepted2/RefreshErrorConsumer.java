/*
 * Error callback that casts the received value to a Throwable and logs it under the presenter's
 * tag name, with no message and without touching the view.
 */
package app.offers.accepted2;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public RefreshErrorConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.$receiver), it, null);
    }
}
