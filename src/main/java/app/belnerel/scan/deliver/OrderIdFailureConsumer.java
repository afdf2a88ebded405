/*
 * Error consumer for the order id scan-failed path. It passes the throwable to AppUtilsKt.logError
 * with a scan-failed message and, when a view is attached, turns the view's actions back on.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class OrderIdFailureConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public OrderIdFailureConsumer(ScanDeliverPresenter scanDeliverPresenter, String orderId, String barcode) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on order id (master barcode) scan failed");
        ScanDeliverView scanDeliverView = this.presenter.view;
        // With no view attached, only the log call takes effect.
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
