package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows details for the trip it receives; anything other than a BelnerelTrip fails the cast.
 */
public final class TripSelectedConsumer<T> implements Consumer {
    public final TripHomePresenter presenter;

    public TripSelectedConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override // Consumer
    public void accept(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        TripHomeView tripHomeView = this.presenter.value;
        Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
        tripHomeView.showTripDetails(belnerelTrip);
    }
}
