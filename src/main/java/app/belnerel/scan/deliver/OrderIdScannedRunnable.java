/*
 * Action that clears the presenter's loading state, marks the presenter as needing a reload and
 * calls loadCurrentTrip(true).
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Action;

public final class OrderIdScannedRunnable implements Action {
    public final ScanDeliverPresenter presenter;

    public OrderIdScannedRunnable(ScanDeliverPresenter scanDeliverPresenter, String barcode) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public final void run() {
        this.presenter.clearLoadingState();
        ScanDeliverPresenter scanDeliverPresenter = this.presenter;
        // The flag is raised before loadCurrentTrip(true) runs, so that call already sees it set.
        scanDeliverPresenter.needsReload = true;
        scanDeliverPresenter.loadCurrentTrip(true);
    }
}
