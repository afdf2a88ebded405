/*
 * Action that hides the progress indicator on the presenter's view when run, and skips the call if
 * no view is attached.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Action;

public final class PresenterHideRunnable implements Action {
    public final ScanDeliverPresenter presenter;

    public PresenterHideRunnable(ScanDeliverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The view is read at run time, so whichever view is current at that moment is used.
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.hideProgress();
        }
    }
}
