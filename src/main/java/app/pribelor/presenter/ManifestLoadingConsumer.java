/*
 * Consumer that, when handed a Disposable, shows the progress indicator on
 * ManifestReviewPresenter's view as work begins, and does nothing else.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ManifestLoadingConsumer<T> implements Consumer {
    public final ManifestReviewPresenter presenter;

    public ManifestLoadingConsumer(ManifestReviewPresenter manifestReviewPresenter) {
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        // The view is null-checked, so with no view attached the call is silently skipped.
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.showProgress();
        }
    }
}
