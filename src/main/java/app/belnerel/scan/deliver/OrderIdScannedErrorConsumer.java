/*
 * Error consumer that passes the throwable to AppUtilsKt.logError with an order-id-scanned message
 * and re-enables the view's actions when a view is attached.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class OrderIdScannedErrorConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public OrderIdScannedErrorConsumer(ScanDeliverPresenter scanDeliverPresenter, String barcode) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException if anything other than a Throwable is passed in.
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on order id (master barcode) scanned");
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
