/*
 * On a successful trip update, navigates the view back to the sort center. The String emitted by
 * the stream is ignored, and nothing happens if no view is attached.
 */
package app.trip.progress.ui;

import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import io.reactivex.functions.Consumer;

public final class SuccessMessageConsumer<T> implements Consumer<String> {
    public final TripProgressPresenter presenter;

    public SuccessMessageConsumer(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void accept(String str) {
        TripProgressView view = this.presenter.view;
        if (view != null) {
            view.navigateBackToSortCenter();
        }
    }
}
