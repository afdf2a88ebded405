/*
 * Handles a failure after an order line was scanned: logs the throwable under the presenter's tag
 * with a fixed message, then calls setActionsEnabled with true on the view, skipping that call
 * when no view is attached.
 */
package app.belnerel.scan.deliver;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class OrderLineScannedErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverPresenter this$0;

    public OrderLineScannedErrorConsumer(ScanDeliverPresenter scanDeliverPresenter, OrderLine orderLine) {
        this.this$0 = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.this$0), throwable, "Error on orderline scanned");
        ScanDeliverView scanDeliverView = this.this$0.view;
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
