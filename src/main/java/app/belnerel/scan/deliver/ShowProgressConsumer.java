/*
 * Subscription callback for the order-line scan call: when RxJava subscribes, it shows progress on
 * the presenter's view, and it does nothing when no view is attached.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class ShowProgressConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverPresenter this$0;

    public ShowProgressConsumer(ScanDeliverPresenter scanDeliverPresenter, String stopId, String orderLineTcn) {
        this.this$0 = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
        ScanDeliverView scanDeliverView = this.this$0.view;
        if (scanDeliverView != null) {
            scanDeliverView.showProgress();
        }
    }
}
