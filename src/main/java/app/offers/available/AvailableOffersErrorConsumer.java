/*
 * Logs each error under the fixed tag "AvailableOffersPresenter" with no message. It holds no
 * state, so the single INSTANCE can be reused.
 */
package app.offers.available;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class AvailableOffersErrorConsumer<T> implements Consumer<Throwable> {
    public static final AvailableOffersErrorConsumer INSTANCE = new AvailableOffersErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("AvailableOffersPresenter", throwable, (String) null);
    }
}
