/*
 * Error callback that only logs: the received value is cast to a Throwable and written to the log
 * under the presenter's tag name, with no message.
 */
package app.offers.accepted2;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class ReloadErrorConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public ReloadErrorConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.$receiver), it, null);
    }
}
