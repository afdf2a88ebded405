package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import r1.b.a0.a;

/**
 * Hides the presenter's progress indicator. Nothing happens once the presenter has no view
 * attached.
 */
public final class PresenterHideRunnable implements a {
    public final ScanDeliverPresenter presenter;

    public PresenterHideRunnable(ScanDeliverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.hideProgress();
        }
    }
}
