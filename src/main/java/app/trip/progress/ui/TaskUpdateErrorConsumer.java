/*
 * Handles a failed trip update for the view: it shows a network error, redraws the presenter's
 * current trip, then logs the throwable with the message "Error on update ".
 */
package app.trip.progress.ui;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import io.reactivex.functions.Consumer;

public final class TaskUpdateErrorConsumer<T> implements Consumer<Throwable> {
    public final TripProgressPresenter presenter;

    public TaskUpdateErrorConsumer(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        TripProgressView view = this.presenter.view;
        if (view != null) {
            view.showNetworkError();
        }
        // Runs whether or not a view is attached, so the presenter re-renders its trip after every
        // failure handled here.
        TripProgressPresenter.renderTrip(this.presenter, this.presenter.getTrip());
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on update ");
    }
}
