/*
 * Hides the progress indicator on the presenter's view once the order-line scan call finishes, and
 * skips the call when no view is attached; it holds only the presenter.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class OrderLineScanCompleteAction implements io.reactivex.functions.Action {
    public final ScanDeliverPresenter this$0;

    public OrderLineScanCompleteAction(ScanDeliverPresenter scanDeliverPresenter, OrderLine orderLine) {
        this.this$0 = scanDeliverPresenter;
    }

    @Override
    public final void run() {
        ScanDeliverView scanDeliverView = this.this$0.view;
        if (scanDeliverView != null) {
            scanDeliverView.hideProgress();
        }
    }
}
