/*
 * Action that asks the presenter's view to navigate back, and does nothing when the presenter has
 * no view.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Action;

public final class ViewTripCompletedRunnable implements Action {
    public final ScanDeliverPresenter presenter;

    public ViewTripCompletedRunnable(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public final void run() {
        // The view is read when the action runs, not when it is built.
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.navigateBack();
        }
    }
}
