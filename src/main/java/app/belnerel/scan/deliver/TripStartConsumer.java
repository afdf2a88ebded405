package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import r1.b.a0.d;

import t1.m.c.k;

/**
 * Each incoming string triggers a forced trip reload. The string itself is ignored.
 */
public final class TripStartConsumer<T> implements d {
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
        r1.b.z.b disposable = AppUtilsKt.applySchedulersSingle(scanDeliverPresenter.interactor.loadTrip(true)).f(new TripReloadRunnable(this)).v(new TripLoadedConsumer2<>(this), new AlneZaErrorConsumer2<>(this));
        k.d(disposable, "interactor.loadTrip(forc\u2026                       })");
        scanDeliverPresenter.addDisposable(disposable);
    }
}
