/*
 * Error consumer for the trip status lookup in ManifestReviewPresenter: it logs the Throwable
 * under the presenter's tag name and, when a view exists, shows a network error.
 */
package app.pribelor.presenter;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.functions.Consumer;

public final class TripStatusErrorConsumer<T> implements Consumer {
    public final ManifestReviewPresenter presenter;

    public TripStatusErrorConsumer(ManifestReviewPresenter manifestReviewPresenter) {
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.presenter);
        AppUtilsKt.logError(tagName, throwable, "Error on get trip status with trip id");
        // With a null view the failure is only logged.
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.showNetworkError();
        }
    }
}
