/*
 * Error consumer for the depart-trip call of ManifestReviewPresenter: it logs the Throwable under
 * the presenter's tag name, then shows a network error on the view.
 */
package app.pribelor.presenter;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.functions.Consumer;

public final class DepartTripErrorConsumer<T> implements Consumer {
    public final ManifestReviewPresenter presenter;

    public DepartTripErrorConsumer(ManifestReviewPresenter manifestReviewPresenter) {
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.presenter);
        AppUtilsKt.logError(tagName, throwable, "Error on depart trip");
        // The view is read once into a local and null-checked; with no view attached the error is
        // only logged.
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.showNetworkError();
        }
    }
}
