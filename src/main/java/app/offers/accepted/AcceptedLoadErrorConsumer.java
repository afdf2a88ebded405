/*
 * Handles a failed load by emptying the attached view's offer list. It then logs the error under
 * the presenter's tag with the throwable's own message.
 */
package app.offers.accepted;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;

public final class AcceptedLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedLoadErrorConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        AcceptedOffersView acceptedOffersView = presenter.view;
        if (acceptedOffersView != null) {
            acceptedOffersView.clearOffers();
        }
        // The error is logged whether or not a view is attached.
        AppUtilsKt.logError(AppUtilsKt.getTagName(presenter), throwable, throwable.getMessage());
    }
}
