/*
 * Stores an emitted trip on the presenter. For a non-null trip, it also asks the attached view to
 * show it.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Consumer;

public final class TripLoadConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public TripLoadConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        ScanDeliverPresenter scanDeliverPresenter = this.presenter;
        // The trip is assigned before the null check, so a null emission clears the presenter's
        // trip while no view call is made.
        scanDeliverPresenter.trip = belnerelTrip;
        if (belnerelTrip != null) {
            ScanDeliverView scanDeliverView = scanDeliverPresenter.view;
            if (scanDeliverView != null) {
                scanDeliverView.showTrip(belnerelTrip);
            }
        }
    }
}
