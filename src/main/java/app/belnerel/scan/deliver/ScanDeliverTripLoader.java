package app.belnerel.scan.deliver;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

/**
 * Whatever value it receives, reloads the trip with true and registers the subscription on the
 * presenter through addDisposable. AlneZaAction hides progress, and the other two handlers
 * deal with the result.
 */
public final class ScanDeliverTripLoader<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverPresenter presenter;
    public final BelnerelTrip trip;

    public ScanDeliverTripLoader(BelnerelTrip belnerelTrip, ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
        this.trip = belnerelTrip;
    }

    @Override
    public void accept(Object o) {
        ScanDeliverPresenter scanDeliverPresenter = this.presenter;
        io.reactivex.disposables.Disposable loadTripDisposable = AppUtilsKt.applySchedulersSingle(scanDeliverPresenter.interactor.loadTrip(true)).doFinally(new AlneZaAction(this)).subscribe(new TripLoadedConsumer<>(this), new AlneZaErrorConsumer<>(this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadTripDisposable, "interactor.loadTrip(forc\u2026                       })");
        scanDeliverPresenter.addDisposable(loadTripDisposable);
    }
}
