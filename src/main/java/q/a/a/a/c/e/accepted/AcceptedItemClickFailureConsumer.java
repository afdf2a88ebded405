/*
 * On an item-click error, resets the view's selection to the position stored in the presenter and
 * then logs the throwable.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AcceptedItemClickFailureConsumer<T> implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedItemClickFailureConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // Puts back the last position stored in the presenter, for example one set by
        // AcceptedSelectedIndexConsumer, so the shown selection matches the presenter after a
        // failed click; this step is skipped when the view is null.
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.updateSelectedIndex(this.presenter.position);
        }
        // The error is logged even when there is no view.
        AppUtilsKt.logError("TripDetailsAcceptedPresenter", throwable, "Error on itemClickObserver");
    }
}
