/*
 * On a failed order-line scan, logs the throwable under the presenter's tag with a fixed message,
 * then re-enables the view's actions when a view is attached; progress visibility is left
 * unchanged here.
 */
package app.belnerel.scan.deliver;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class OrderLineScanErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverPresenter this$0;

    public OrderLineScanErrorConsumer(ScanDeliverPresenter scanDeliverPresenter, String stopId, String orderLineTcn) {
        this.this$0 = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.this$0), throwable, "Error on orderline scan failed");
        ScanDeliverView scanDeliverView = this.this$0.view;
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
