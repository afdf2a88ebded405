/*
 * An Rx error callback that logs under the presenter's tag, reports the error to analytics with
 * the trip when one is loaded, and shows the load error on any attached view.
 */
package app.belnerel.doorscan;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Runs when moving the trip to DOOR_SCAN_COMPLETED fails.
 */
public final class ScanErrorHandler implements Consumer<Throwable> {
    public final DoorScanPresenter presenter;

    public ScanErrorHandler(DoorScanPresenter doorScanPresenter) {
        this.presenter = doorScanPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on door scan completion");
        // Tracking needs a trip, so an error before any load is only logged.
        if (this.presenter.trip != null) {
            this.presenter.analyticsManager.trackBelnerelError(throwable, "Error on door scan completion", this.presenter.trip);
        }
        DoorScanView view = this.presenter.view;
        if (view != null) {
            view.showLoadError();
        }
    }
}
