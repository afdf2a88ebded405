/*
 * Subscribe-time callback that shows the progress overlay on the presenter's view; GetTripAction
 * attaches it with doOnSubscribe. The Disposable it receives is cast and not kept.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class LoadingStartConsumer<T> implements Consumer {

    public final ManifestReviewPresenter presenter;

    public LoadingStartConsumer(ManifestReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object it) {
        Disposable d = (Disposable) it;
        LoadView view = presenter.view;
        // With no view attached the call is skipped.
        if (view != null) {
            view.showProgress();
        }

    }
}
