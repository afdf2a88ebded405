/*
 * Success handler for ScanDeliverTripLoader's reload: stores the trip on the presenter before
 * showing it, so later presenter code reads the new trip; showing is skipped when no view is
 * attached.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;

public final class TripLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverTripLoader this$0;

    public TripLoadedConsumer(ScanDeliverTripLoader scanDeliverTripLoader) {
        this.this$0 = scanDeliverTripLoader;
    }

    @Override
    public void accept(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        this.this$0.presenter.trip = belnerelTrip;
        ScanDeliverView scanDeliverView = this.this$0.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.showTrip(belnerelTrip);
        }
    }
}
