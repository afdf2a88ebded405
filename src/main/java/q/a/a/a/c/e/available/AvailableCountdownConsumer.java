/*
 * RxJava consumer that passes each countdown value to the available-offer view.
 */
package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailablePresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableCountdownConsumer implements Consumer<Long> {
    public final TripDetailsAvailablePresenter presenter;

    public AvailableCountdownConsumer(TripDetailsAvailablePresenter tripDetailsAvailablePresenter) {
        this.presenter = tripDetailsAvailablePresenter;
    }

    @Override
    public final void accept(Long o) {
        Long l = o;
        AvailableTripView view = this.presenter.view;
        // With no view the tick is dropped; this consumer keeps nothing for a later view.
        if (view != null) {
            // A null value fails here, before it is unboxed and before the view is called.
            Intrinsics.checkNotNullExpressionValue(l, "it");
            view.updateCountdown(l.longValue());
        }
    }
}
