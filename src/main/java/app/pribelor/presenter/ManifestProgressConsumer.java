/*
 * Shows the progress indicator on ManifestReviewPresenter's view when handed a Disposable; its
 * body is the same as ManifestLoadingConsumer's.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ManifestProgressConsumer<T> implements Consumer {
    public final ManifestReviewPresenter presenter;

    public ManifestProgressConsumer(ManifestReviewPresenter manifestReviewPresenter) {
        this.presenter = manifestReviewPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        // A null view turns the call into a no-op without raising any error.
        LoadView loadView = this.presenter.view;
        if (loadView != null) {
            loadView.showProgress();
        }
    }
}
