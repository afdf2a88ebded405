/*
 * Error consumer that only logs the Throwable under the presenter's tag name, with no extra
 * message; the view is not updated.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AvailableOffersRetryErrorConsumer<T> implements Consumer<Throwable> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersRetryErrorConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        // Same single logging call as the other available-offers error consumers; nothing else
        // happens on error.
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
