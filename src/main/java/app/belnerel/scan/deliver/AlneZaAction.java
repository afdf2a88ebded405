/*
 * As the doFinally action of ScanDeliverTripLoader's reload, runs after success, error or disposal
 * and hides progress on the presenter's view when one is attached.
 */
package app.belnerel.scan.deliver;

public final class AlneZaAction implements io.reactivex.functions.Action {
    public final ScanDeliverTripLoader this$0;

    public AlneZaAction(ScanDeliverTripLoader scanDeliverTripLoader) {
        this.this$0 = scanDeliverTripLoader;
    }

    @Override
    public final void run() {
        ScanDeliverView scanDeliverView = this.this$0.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.hideProgress();
        }
    }
}
