/*
 * Checkout error consumer for ManifestReviewPresenter: it logs the Throwable under the presenter's
 * tag name, then shows a network error if a view is attached.
 */
package app.pribelor.presenter;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.functions.Consumer;

public final class PresenterCheckoutErrorConsumer<T> implements Consumer {
    public final ManifestReviewPresenter presenter;

    public PresenterCheckoutErrorConsumer(ManifestReviewPresenter manifestReviewPresenter) {
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The object must be a Throwable; any other type makes the cast throw ClassCastException.
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.presenter);
        AppUtilsKt.logError(tagName, throwable, "Error on proceed to checkout");
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.showNetworkError();
        }
    }
}
