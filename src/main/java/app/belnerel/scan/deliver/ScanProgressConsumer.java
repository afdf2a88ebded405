/*
 * Shows the progress indicator on the presenter's view as soon as the order-line delivery call is
 * subscribed, before any result arrives; the call is skipped when no view is attached.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class ScanProgressConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverPresenter this$0;

    public ScanProgressConsumer(ScanDeliverPresenter scanDeliverPresenter, OrderLine orderLine) {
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
