package app.earnings.tripdetails.presenter;

import app.util2.DisposableHolder;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EarningTripDetailsPresenter extends DisposableHolder<EarningTripDetailsView> {
    public final TripSnapshotInteractor interactor;
    /**
     * Price rows publish their info taps here. A PublishSubject delivers a tap only to subscribers
     * present at that moment, so earlier taps are not replayed.
     */
    public final PublishSubject<Pair<String, String>> infoClickSubject = PublishSubject.create();

    public EarningTripDetailsPresenter(TripSnapshotInteractor tripSnapshotInteractor) {
        Intrinsics.checkNotNullParameter(tripSnapshotInteractor, "interactor");
        this.interactor = tripSnapshotInteractor;
    }
}
