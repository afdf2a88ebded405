/*
 * Error consumer for an RxJava stream: logs the Throwable under the presenter's tag name with no
 * extra message and leaves the view untouched.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AvailableOffersOfferErrorConsumer<T> implements Consumer<Throwable> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersOfferErrorConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        // Logging is the only reaction, so the screen state stays as it was before the failure.
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
