/*
 * Passes each trip it receives to TripProgressPresenter2.applyTrip, which stores it and updates
 * the view's state. A null trip fails the Kotlin null check first, so applyTrip never gets null
 * from here.
 */
package app.trip.progress.handlers;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import kotlin.jvm.internal.Intrinsics;

public final class TripRefreshConsumer<T> implements io.reactivex.functions.Consumer<BelnerelTrip> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(BelnerelTrip belnerelTrip) {
        TripProgressPresenter2 tripProgressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
        TripProgressPresenter2.applyTrip(tripProgressPresenter, belnerelTrip);
    }

    public TripRefreshConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
