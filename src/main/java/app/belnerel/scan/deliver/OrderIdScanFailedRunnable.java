/*
 * Action that passes an info message about the sent scan-failed event to AppUtilsKt.logInfo under
 * the presenter's tag. It changes no view or presenter state.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Action;

public final class OrderIdScanFailedRunnable implements Action {
    public final ScanDeliverPresenter presenter;

    public OrderIdScanFailedRunnable(ScanDeliverPresenter scanDeliverPresenter, String orderId, String barcode) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public final void run() {
        AppUtilsKt.logInfo(AppUtilsKt.getTagName(this.presenter), "OrderId scan failed event sent");
    }
}
