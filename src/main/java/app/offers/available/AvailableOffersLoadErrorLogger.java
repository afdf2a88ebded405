/*
 * Logs each throwable it receives under the AvailableOffersPresenter tag with no extra message,
 * through one shared INSTANCE.
 */
package app.offers.available;

import io.reactivex.functions.Consumer;

public final class AvailableOffersLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final AvailableOffersLoadErrorLogger INSTANCE = new AvailableOffersLoadErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError("AvailableOffersPresenter", throwable, null);
    }
}
