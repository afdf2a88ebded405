package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

/**
 * Shows progress only while the presenter has a view attached; with a null view the call does
 * nothing.
 */
public final class ShowProgressConsumer<T> implements r1.b.a0.d {
    public final ScanDeliverPresenter this$0;

    public ShowProgressConsumer(ScanDeliverPresenter scanDeliverPresenter, String stopId, String orderLineTcn) {
        this.this$0 = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        r1.b.z.b disposable = (r1.b.z.b) o;
        ScanDeliverView scanDeliverView = this.this$0.view;
        if (scanDeliverView != null) {
            scanDeliverView.showProgress();
        }
    }
}
