/*
 * An Rx completion callback that reads the presenter's view when it runs and tells it the scan is
 * done; with no view attached it does nothing.
 */
package app.belnerel.doorscan;

import io.reactivex.functions.Action;

/**
 * Runs when the trip has been moved to DOOR_SCAN_COMPLETED.
 */
public final class ScanCompleteAction implements Action {
    public final DoorScanPresenter presenter;

    public ScanCompleteAction(DoorScanPresenter doorScanPresenter) {
        this.presenter = doorScanPresenter;
    }

    @Override
    public final void run() {
        DoorScanView view = this.presenter.view;
        if (view != null) {
            view.onScanComplete();
        }
    }
}
