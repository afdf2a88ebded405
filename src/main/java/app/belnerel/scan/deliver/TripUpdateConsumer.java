package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import r1.b.a0.d;

import t1.m.c.k;

/**
 * Shows the summary of an updated trip. The k.d call on the trip runs only while a view is
 * attached.
 */
public final class TripUpdateConsumer<T> implements d {
    public final ScanDeliverPresenter presenter;

    public TripUpdateConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            k.d(belnerelTrip, "it");
            scanDeliverView.showTripSummary(belnerelTrip);
        }
    }
}
