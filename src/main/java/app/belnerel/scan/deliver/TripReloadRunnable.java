/*
 * Action passed to doFinally by TripStartConsumer. It hides the progress indicator after the trip
 * reload succeeds, fails or is disposed.
 */
package app.belnerel.scan.deliver;

import io.reactivex.functions.Action;

public final class TripReloadRunnable implements Action {
    public final TripStartConsumer host;

    public TripReloadRunnable(TripStartConsumer tripStartConsumer) {
        this.host = tripStartConsumer;
    }

    @Override
    public final void run() {
        ScanDeliverView scanDeliverView = this.host.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.hideProgress();
        }
    }
}
