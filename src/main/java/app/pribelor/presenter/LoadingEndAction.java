/*
 * Hides the loading overlay of the presenter's view; GetTripAction uses it as doFinally, so it
 * runs after success, error or disposal alike.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import io.reactivex.functions.Action;

public final class LoadingEndAction implements Action {

    public final ManifestReviewPresenter presenter;

    public LoadingEndAction(ManifestReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        LoadView view = presenter.view;
        // Nothing happens while the presenter has no view.
        if (view != null) {
            view.hideLoading();
        }

    }
}
