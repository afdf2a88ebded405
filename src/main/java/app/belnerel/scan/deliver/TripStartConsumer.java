/*
 * When it receives a value, starts a forced reload of the current trip through the presenter's
 * interactor. Completion, success and error go to three helper classes, and the resulting
 * Disposable is handed to the presenter.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TripStartConsumer<T> implements Consumer {
    public final BelnerelTrip trip;
    public final ScanDeliverPresenter presenter;

    public TripStartConsumer(BelnerelTrip belnerelTrip, ScanDeliverPresenter scanDeliverPresenter) {
        this.trip = belnerelTrip;
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        String value = (String) o;
        ScanDeliverPresenter scanDeliverPresenter = this.presenter;
        // TripReloadRunnable, TripLoadedConsumer2 and AlneZaErrorConsumer2 all receive this
        // consumer. They read its captured trip and presenter.
        io.reactivex.disposables.Disposable disposable = AppUtilsKt.applySchedulersSingle(scanDeliverPresenter.interactor.loadTrip(true)).doFinally(new TripReloadRunnable(this)).subscribe(new TripLoadedConsumer2<>(this), new AlneZaErrorConsumer2<>(this));
        // Throws if subscribe returned null. The second argument is only the label used in that
        // error.
        Intrinsics.checkNotNullExpressionValue(disposable, "interactor.loadTrip(forc\u2026                       })");
        // Stores the subscription with the presenter's other disposables through addDisposable.
        scanDeliverPresenter.addDisposable(disposable);
    }
}
