package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import r1.b.a0.d;

/**
 * Shows the progress indicator when handed the disposable. The disposable itself is neither used
 * nor stored.
 */
public final class LoadingStartConsumer<T> implements d {
    public final ScanDeliverPresenter presenter;

    public LoadingStartConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        r1.b.z.b disposable = (r1.b.z.b) o;
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.showProgress();
        }
    }
}
