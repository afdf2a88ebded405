/*
 * RxJava consumer for a selected index: it stores the index in the presenter's position field and
 * then shows it on the view.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptedSelectedIndexConsumer<T> implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedSelectedIndexConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        Integer position = (Integer) o;
        TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(position, "it");
        // Stored first, so position holds the latest choice even when there is no view;
        // AcceptedItemClickFailureConsumer later resets the view to this value.
        tripDetailsAcceptedPresenter.position = position.intValue();
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // For an item of 2, position becomes 2 and the view, if there is one, gets
        // updateSelectedIndex(2).
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.updateSelectedIndex(position.intValue());
        }
    }
}
