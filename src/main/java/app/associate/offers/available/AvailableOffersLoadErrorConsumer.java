/*
 * Logs each Throwable from an RxJava stream under the presenter's tag name and does nothing else,
 * so the view is never told of the error.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AvailableOffersLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersLoadErrorConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        // The null third argument leaves out the extra message that handleLoadError in the
        // completed-trips presenter does supply.
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
