/*
 * Hands each trip it receives to TripProgressPresenter2.applyTrip, so the presenter stores it and
 * the view switches state. The Kotlin null check stops a null trip before the presenter sees it.
 */
package app.trip.progress.handlers;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import kotlin.jvm.internal.Intrinsics;

public final class TripUpdateConsumer<T> implements io.reactivex.functions.Consumer<BelnerelTrip> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(BelnerelTrip belnerelTrip) {
        TripProgressPresenter2 tripProgressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
        TripProgressPresenter2.applyTrip(tripProgressPresenter, belnerelTrip);
    }

    public TripUpdateConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
