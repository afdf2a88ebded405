/*
 * Shows the loading indicator when the trip update stream is subscribed. Because it is attached
 * with doOnSubscribe, it receives the subscription's Disposable but does not use it.
 */
package app.trip.progress.ui;

import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final TripProgressPresenter presenter;

    public ShowLoadingConsumer(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        TripProgressView view = this.presenter.view;
        // With no view attached, the subscription still proceeds and no indicator is shown.
        if (view != null) {
            view.showLoading();
        }
    }
}
