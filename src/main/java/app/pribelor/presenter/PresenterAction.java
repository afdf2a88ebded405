/*
 * RxJava Action that hides the loading indicator on ManifestReviewPresenter's view when run; it
 * does nothing if the presenter has no view.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.functions.Action;

public final class PresenterAction implements Action {
    public final ManifestReviewPresenter presenter;

    public PresenterAction(ManifestReviewPresenter manifestReviewPresenter) {
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void run() {
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.hideLoading();
        }
    }
}
