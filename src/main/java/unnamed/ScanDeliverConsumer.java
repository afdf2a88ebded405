/*
 * An RxJava Consumer of a Disposable that shows the progress indicator on the
 * ScanDeliverPresenter's view. Kinds 0 and 1 behave the same: they show progress when the view is
 * non-null and skip it when the view is null. An argument that is not a Disposable throws
 * ClassCastException. Any other kind throws NullPointerException.
 */
package unnamed;

import app.belnerel.scan.deliver.ScanDeliverView;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class ScanDeliverConsumer<T> implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ScanDeliverConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                ScanDeliverView scanView = ((ScanDeliverPresenter) this.target).view;
                if (scanView != null) {
                    scanView.showProgress();
                    return;
                }
                return;
            }
            throw null;
        }
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        ScanDeliverView scanView = ((ScanDeliverPresenter) this.target).view;
        if (scanView != null) {
            scanView.showProgress();
        }
    }
}
