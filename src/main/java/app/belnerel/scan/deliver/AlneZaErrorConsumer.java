/*
 * Handles a failed trip reload started by ScanDeliverTripLoader: logs it under the presenter's tag
 * with a fixed message, then re-enables the view's actions when a view is attached; progress is
 * hidden by AlneZaAction.
 */
package app.belnerel.scan.deliver;

import app.util.AppUtilsKt;

public final class AlneZaErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScanDeliverTripLoader this$0;

    public AlneZaErrorConsumer(ScanDeliverTripLoader scanDeliverTripLoader) {
        this.this$0 = scanDeliverTripLoader;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.this$0.presenter), throwable, "Error completing trip");
        ScanDeliverView scanDeliverView = this.this$0.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
