/*
 * Shows an emitted trip as a summary on the presenter's view. Nothing happens when no view is
 * attached.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TripUpdateConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public TripUpdateConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            // Throws for a null trip, but only when a view exists; with no view, a null trip
            // passes without any check.
            Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
            scanDeliverView.showTripSummary(belnerelTrip);
        }
    }
}
