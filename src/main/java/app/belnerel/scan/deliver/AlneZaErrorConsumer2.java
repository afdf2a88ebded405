/*
 * Error handler for the trip reload that TripStartConsumer starts. It passes the throwable to
 * AppUtilsKt.logError, tagged by the host's presenter, and re-enables the view's actions when a
 * view is attached.
 */
package app.belnerel.scan.deliver;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AlneZaErrorConsumer2<T> implements Consumer {
    /**
     * Only the host's presenter field is read here.
     */
    public final TripStartConsumer host;

    public AlneZaErrorConsumer2(TripStartConsumer tripStartConsumer) {
        this.host = tripStartConsumer;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.host.presenter), throwable, "Error completing trip");
        ScanDeliverView scanDeliverView = this.host.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
