/*
 * Logs every error it receives under the tag "AvailableOffersPresenter" with a null message. It is
 * stateless and is shared as INSTANCE.
 */
package app.offers.available;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class AvailableOffersErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final AvailableOffersErrorLogConsumer INSTANCE = new AvailableOffersErrorLogConsumer();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("AvailableOffersPresenter", throwable, (String) null);
    }
}
