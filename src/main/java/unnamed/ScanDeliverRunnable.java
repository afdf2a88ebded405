/*
 * Serves as an RxJava Action for the scan-and-deliver presenter. Mode 0 hides the view's progress
 * indicator when a view is attached, and mode 1 logs that the container scan failure event was
 * sent, tagged with the presenter's tag name. Any other mode throws a NullPointerException.
 */
package unnamed;

import app.belnerel.scan.deliver.ScanDeliverView;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Action;

public final class ScanDeliverRunnable implements Action {
    public final int mode;
    public final Object scanPresenter;
    public final Object containerId;
    public final Object scanData;

    public ScanDeliverRunnable(int n, Object object, Object object2, Object object3) {
        this.mode = n;
        this.scanPresenter = object;
        this.containerId = object2;
        this.scanData = object3;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ScanDeliverView scanDeliverView = ((ScanDeliverPresenter) this.scanPresenter).view;
                // A null view means the presenter is detached, so there is no progress indicator
                // to hide.
                if (scanDeliverView == null) return;
                scanDeliverView.hideProgress();
                return;
            }
            case 1: {
                app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName((ScanDeliverPresenter) this.scanPresenter), "Container scan failed event sent");
                return;
            }
        }
        throw null;
    }
}
